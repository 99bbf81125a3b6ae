/*
 * Builds one row of a file list: a selection box on the left, the file icon to its right, and a
 * column with a single-line name above the size and time. The row themes itself from
 * ThemeResources when it is created and again each time the theme notification arrives. The
 * selection box slides in and out through scroll offsets. updateScrollRange computes maxScrollX
 * from the box's margin and width, and FileItemAdapter uses it with expandState to snap rows.
 * animateScroll prepares a reusable ValueAnimator between fractions 0 and 1.
 */
package com.uc.browser.business.e.a.imagefolder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.uc.browser.IField;
import com.uc.framework.FlagProvider;
import com.uc.framework.NotificationIds;
import com.uc.framework.animation.ValueAnimator;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.notification.NotificationObserver;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

public final class FileListItemView extends RelativeLayout implements
        NotificationObserver, FlagProvider {

    /**
     * Duration passed to the scroll animator's setDuration.
     */
    private static final int ANIM_DURATION = 300;

    // 2 while the check box is scrolled into view, 1 while it is scrolled out
    public int expandState = 2;

    /**
     * Created on the first animateScroll call and reused afterwards, so its listeners are added
     * only once.
     */
    public ValueAnimator scrollAnimator = null;

    @IField("mIconView")
    ImageView iconView;

    @IField("mNameView")
    TextView nameView;

    @IField("mSizeView")
    TextView sizeView;

    @IField("mTimeView")
    TextView timeView;

    @IField("mCheckBoxView")
    public SelectBoxView checkBox;

    /**
     * Created with a back reference to this row; FileItemAdapter writes the bound position into
     * it.
     */
    ItemState itemState;

    /**
     * Set by updateScrollRange to the box's left margin plus its width; it stays zero until that
     * method runs.
     */
    int maxScrollX = 0;

    /**
     * Set to maxScrollX divided by 300 using integer division; for example, 60 gives 0.
     */
    int scrollX = 0;

    private Context context;

    private RelativeLayout rightView;

    private LinearLayout detailLayout;

    public FileListItemView(Context mContext) {
        super(mContext);
        this.context = mContext;
        this.itemState = new ItemState(this);
        this.checkBox = new SelectBoxView(this.context);
        // The ids 3, 1 and 2 tie the relative layout together. The icon sits right of id 3, the
        // right column right of id 1, and the detail row below id 2. Changing one id breaks those
        // rules.
        this.checkBox.setId(3);
        // The box itself takes neither clicks nor focus; the adapter drives its look through
        // setSelected.
        this.checkBox.setClickable(false);
        this.checkBox.setFocusable(false);
        ThemeManager.getInstance().getTheme();
        int checkBoxWidth = (int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_checkbox_width);
        int checkBoxHeight = (int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_checkbox_height);

        android.widget.RelativeLayout.LayoutParams params = //
        new android.widget.RelativeLayout.LayoutParams(checkBoxWidth,
                checkBoxHeight);
        int checkBoxMarginLeft = (int) ThemeResources
                .getDimension(R.dimen.filemanager_listview_item_checkbox_margin_left);
        int checkBoxMarginTop = (int) ThemeResources
                .getDimension(R.dimen.filemanager_listview_item_checkbox_margin_top);
        // Only the left and top margins are set for the box; its size comes from the checkbox
        // dimensions.
        params.setMargins(checkBoxMarginLeft, checkBoxMarginTop, 0, 0);
        addView(this.checkBox, params);

        this.iconView = new ImageView(this.context);
        this.iconView.setId(1);


        ThemeManager.getInstance().getTheme();
        int iconWidth = (int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_view_icon_width);
        int iconHeight = (int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_view_icon_height);
        android.widget.RelativeLayout.LayoutParams relativeLayoutParams = //
        new android.widget.RelativeLayout.LayoutParams(iconWidth, iconHeight);
        relativeLayoutParams.addRule(RIGHT_OF, 3);

        int iconMarginLeft = (int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_icon_image_margin_left);
        relativeLayoutParams.leftMargin = iconMarginLeft;

        int iconMarginTop = (int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_icon_image_margin_top);
        relativeLayoutParams.topMargin = iconMarginTop;

        addView(this.iconView, relativeLayoutParams);

        // The right column fills the rest of the row between its left and right margins and holds
        // the name and the detail row.
        this.rightView = new RelativeLayout(context);
        android.widget.RelativeLayout.LayoutParams rightLayoutParams = 
                new android.widget.RelativeLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

        ThemeManager.getInstance().getTheme();
        int rightViewMarginLeft = (int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_right_view_margin_left);
        int rightViewMarginRight = (int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_right_view_margin_right);
        rightLayoutParams.setMargins(rightViewMarginLeft, 0, rightViewMarginRight, 0);
        rightLayoutParams.addRule(RIGHT_OF, 1);
        addView(this.rightView, rightLayoutParams);

        this.nameView = new TextView(this.context);
        this.nameView.setId(2);
        // Long names stay on one line and are cut with an ellipsis at the end.
        this.nameView.setSingleLine();
        this.nameView.setEllipsize(TextUtils.TruncateAt.END);

        android.widget.RelativeLayout.LayoutParams nameViewParams = //
        new android.widget.RelativeLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

        ThemeManager.getInstance().getTheme();
        int nameViewMarginTop = (int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_name_view_margin_top);
        nameViewParams.setMargins(0, nameViewMarginTop, 0, 0);
        this.rightView.addView(this.nameView, nameViewParams);

        this.detailLayout = new LinearLayout(this.context);
        // Size and time sit side by side, with the time pushed right by its own left margin.
        this.detailLayout.setOrientation(LinearLayout.HORIZONTAL);

        android.widget.RelativeLayout.LayoutParams rightViewParams = //
        new android.widget.RelativeLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        rightViewParams.addRule(BELOW, 2);

        ThemeManager.getInstance().getTheme();
        int detailViewMarginTop = (int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_detail_view_margin_top);
        rightViewParams.setMargins(0, detailViewMarginTop, 0, 0);
        this.rightView.addView(this.detailLayout, rightViewParams);

        this.sizeView = new TextView(this.context);

        TextView sview = this.sizeView;
        android.widget.LinearLayout.LayoutParams sizeViewParams = //
        new android.widget.LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.detailLayout.addView(sview, sizeViewParams);

        this.timeView = new TextView(this.context);

        android.widget.LinearLayout.LayoutParams timeViewParams = //
        new android.widget.LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        ThemeManager.getInstance().getTheme();
        int timeViewMarginLeft = (int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_time_view_margin_left);
        timeViewParams.setMargins(timeViewMarginLeft, 0, 0, 0);
        this.detailLayout.addView(this.timeView, timeViewParams);

        // Theming runs only after every child view exists, because applyTheme touches the box and
        // all three text views.
        applyTheme();

        // Registers for the theme event, so notify can re-theme the row later.
        NotificationCenter.getInstance().addObserver(this, NotificationIds.event3);
    }

    @Override
    public final boolean getFlag() {
        return true;
    }

    @Override
    public final void notify(NotificationEvent event) {
        if (NotificationIds.event3 == event.id) {
            applyTheme();
        }
    }

    private void applyTheme() {
        // The plain background is cleared first. The drawable set next has only a pressed state,
        // so the row shows the click color while pressed and nothing otherwise.
        setBackgroundColor(Color.TRANSPARENT);
        StateListDrawable v = new StateListDrawable();

        ThemeManager.getInstance().getTheme();
        int color = ThemeResources.getColor("filemanager_filelist_item_view_click_background_color");
        ColorDrawable clrDrawable = new ColorDrawable(color);
        v.addState(new int[] { android.R.attr.state_pressed }, clrDrawable);
        setBackgroundDrawable(v);
        // The box redraws its own background from the theme.
        this.checkBox.refreshBackground();
        // 刷新name
        ThemeManager.getInstance().getTheme();
        this.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources
                .getDimension(R.dimen.filemanager_listview_item_name_text_size));

        ThemeManager.getInstance().getTheme();
        this.nameView.setTextColor(ThemeResources
                .getColor("filemanager_filelist_item_text_black_color"));

        // 刷新size
        ThemeManager.getInstance().getTheme();
        this.sizeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources
                .getDimension(R.dimen.filemanager_listview_item_size_text_size));

        ThemeManager.getInstance().getTheme();
        this.sizeView.setTextColor(ThemeResources
                .getColor("filemanager_filelist_item_text_gray_color"));

        // 刷新time
        ThemeManager.getInstance().getTheme();
        this.timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources
                .getDimension(R.dimen.filemanager_listview_item_time_text_size));

        ThemeManager.getInstance().getTheme();
        this.timeView.setTextColor(ThemeResources
                .getColor("filemanager_filelist_item_text_gray_color"));
    }

    /**
     * Either value of state gives the same result. maxScrollX becomes the box's left margin plus
     * its width, for example 12 plus 48 gives 60. scrollX becomes 60 / 300, which is 0 in integer
     * math.
     */
    final void updateScrollRange(int state) {
        if (state == 1) {
            ThemeManager.getInstance().getTheme();
            int marginLeft = (int) ThemeResources
                    .getDimension(R.dimen.filemanager_listview_item_checkbox_margin_left);

            ThemeManager.getInstance().getTheme();
            int width = (int) ThemeResources
                    .getDimension(R.dimen.filemanager_listview_item_checkbox_width);

            this.maxScrollX = marginLeft + width;
            this.scrollX = this.maxScrollX / 300;
        } else {
            ThemeManager.getInstance().getTheme();
            int marginLeft = (int) ThemeResources
                    .getDimension(R.dimen.filemanager_listview_item_checkbox_margin_left);
            ThemeManager.getInstance().getTheme();
            int width = (int) ThemeResources
                    .getDimension(R.dimen.filemanager_listview_item_checkbox_width);

            this.maxScrollX = marginLeft + width;
            this.scrollX = this.maxScrollX / 300;
        }
    }

    /**
     * Recomputes the scroll range, then prepares the animator. State 2 runs the fraction from 1
     * down to 0; any other state runs it from 0 up to 1.
     */
    public final void animateScroll(int state) {
        float v1, v2;

        updateScrollRange(state);

        if (state != 2) {
            v1 = 0;
            v2 = 1;
        } else {
            v1 = 1;
            v2 = 0;
        }

        // The first call sets the duration, an update listener, an animator listener and a
        // decelerating interpolator.
        if (this.scrollAnimator == null) {
            this.scrollAnimator = ValueAnimator.ofFloat(v1, v2);
            this.scrollAnimator.setDuration(ANIM_DURATION);
            this.scrollAnimator.addUpdateListener(new FileListItemScrollListener(this));
            this.scrollAnimator.setInterpolator(new DecelerateInterpolator());
            this.scrollAnimator.addListener(new ScrollAnimatorListener(this));
        } else {
            // Later calls keep those settings and only replace the start and end values of the
            // animator's first value holder.
            this.scrollAnimator.getValues()[0].setFloatValues(v1, v2);
        }
    }
}
