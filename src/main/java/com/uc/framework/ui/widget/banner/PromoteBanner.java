/*
 * Builds a promotion banner entirely in code: a vertical root holding a screen-wide ScrollView of
 * fixed height, which holds a title row, a description row and an action row. The title row pairs
 * a weighted title block with a CloseIconView carrying baseId; the description row pairs text with
 * a ClickMaskButton; the action row holds a ClickMaskButton built around the action button. Only
 * the title text and close icon start visible, and the public fields are what a caller fills and
 * reveals. refresh applies sizes, colours and a drawable filter chosen by theme type, and runs
 * once at the end of construction.
 */
package com.uc.framework.ui.widget.banner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.uc.base.util.assistant.ThemeColorHelper;
import com.uc.base.util.device.ScreenMetrics;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.framework.NotificationIds;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.notification.NotificationObserver;
import com.uc.framework.theme.DrawableFilter;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

public final class PromoteBanner extends BannerBase implements NotificationObserver {

    private LinearLayout root;
    private Context context;
    /**
     * Generated view id given to descriptionIcon so its clicks can be told apart by id.
     */
    public static final int descriptionIconId = FeatureFlags.generateId();
    private LinearLayout titleRow;
    public TextView titleView;
    public ImageView titleIcon;
    public CloseIconView closeButton;
    private LinearLayout descriptionRow;
    public TextView descriptionView;
    public ClickMaskButton descriptionIcon;
    private ScrollView scrollView;
    public LinearLayout actionRow;
    public Button actionButton;
    public ClickMaskButton actionIcon;
    /**
     * Gates the themed positive background on actionButton in refresh.
     */
    public boolean hasPositiveButton = false;
    public View.OnClickListener clickListener;
    /** The close button and the action button: with the description icon, the views that take the clicks. */
    public View infoView;
    public View bodyView;
    /** Set once the banner's content has been filled in. */
    public boolean configured = false;
    /**
     * Filter whose mode refresh sets from the theme type and applies to the title, action and
     * description drawables.
     */
    public DrawableFilter themeHelper;

    public PromoteBanner(Context context) {
        super();
        this.context = context;
        ThemeManager.getInstance().getTheme();
        themeHelper = new DrawableFilter();
        // Fixed height of the scroll view; content taller than this scrolls.
        int banner_height = (int) ThemeResources.getDimension(R.dimen.cricket_promote_banner_height);
        LinearLayout linearlayout = new LinearLayout(context);
        linearlayout.setOrientation(LinearLayout.VERTICAL);
        scrollView = new ScrollView(context);
        ThemeManager.getInstance().getTheme();
        // Used as the description row's minimum height.
        int description_icon_large_height = (int) ThemeResources.getDimension(R.dimen.cricket_promote_banner_description_small_icon_height);
        int description_row_top_margin = (int) ThemeResources.getDimension(R.dimen.cricket_promote_banner_description_top_margin);
        int left = (int) ThemeResources.getDimension(R.dimen.cricket_promote_banner_left_paddding);
        int action_row_top_margin = (int) ThemeResources.getDimension(R.dimen.cricket_promote_banner_action_bar_top_margin);
        int action_row_height = (int) ThemeResources.getDimension(R.dimen.cricket_promote_banner_action_btn_height);
        LinearLayout rowsLayout = new LinearLayout(context);
        rowsLayout.setOrientation(LinearLayout.VERTICAL);
        ThemeManager.getInstance().getTheme();
        int title_row_top_margin = (int) ThemeResources.getDimension(R.dimen.cricket_promote_banner_title_top_margin);
        int title_icon_top_margin = (int) ThemeResources.getDimension(R.dimen.cricket_promote_banner_title_icon_top_margin);
        int title_left_margin = (int) ThemeResources.getDimension(R.dimen.cricket_promote_banner_title_text_left_margin);
        int close_button_right_margin = (int) ThemeResources.getDimension(R.dimen.cricket_promote_banner_close_btn_right_margin);
        int close_button_wh = (int) ThemeResources.getDimension(R.dimen.cricket_promote_banner_close_btn_width_and_height);
        int title_icon_wh = (int) ThemeResources.getDimension(R.dimen.cricket_promote_banner_title_icon_width_and_height);
        int close_icon_wh = (int) ThemeResources.getDimension(R.dimen.cricket_promote_banner_close_icon_width_and_height);
        // Close button top margin: the title icon's top margin minus half the size gap between
        // close button and icon, clamped at 0. Example: 10 - (40 - 24) / 2 = 2; with 4 instead of
        // 10 it would be -4, which becomes 0.
        int diff = close_button_wh - close_icon_wh;
        int close_button_top_margin = title_icon_top_margin - diff / 2;
        if (close_button_top_margin < 0)
            close_button_top_margin = 0;
        LinearLayout titleRowLayout = new LinearLayout(context);
        LinearLayout titleBlock = new LinearLayout(context);
        titleView = new TextView(context);
        titleIcon = new ImageView(context);
        closeButton = new CloseIconView(this, context);
        // Width 0 with weight 1 makes the title block take the row's width left over by the close
        // button; -2 is WRAP_CONTENT.
        LinearLayout.LayoutParams titleBlockParams = new LinearLayout.LayoutParams(0, -2);
        // The block's top margin adds the row's margin to the icon's margin, while the close
        // button gets only the derived margin above.
        titleBlockParams.topMargin = title_row_top_margin + title_icon_top_margin;
        titleBlockParams.rightMargin = title_left_margin;
        titleBlockParams.weight = 1.0F;
        titleBlock.setLayoutParams(titleBlockParams);
        LinearLayout.LayoutParams titleIconParams = new LinearLayout.LayoutParams(title_icon_wh, title_icon_wh);
        titleIconParams.rightMargin = title_left_margin;
        titleIcon.setLayoutParams(titleIconParams);
        LinearLayout.LayoutParams titleViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleViewParams.weight = 1.0F;
        titleView.setLayoutParams(titleViewParams);
        titleView.setSingleLine();
        LinearLayout.LayoutParams closeButtonParams = new LinearLayout.LayoutParams(close_button_wh, close_button_wh);
        closeButtonParams.rightMargin = close_button_right_margin;
        closeButtonParams.topMargin = close_button_top_margin;
        closeButton.setLayoutParams(closeButtonParams);
        // baseId is the id BannerClickListener treats as close; clickable so its taps are
        // delivered.
        closeButton.setId(BannerBase.baseId);
        closeButton.setClickable(true);
        // The title icon starts gone; both title views start disabled.
        titleIcon.setVisibility(View.GONE);
        titleIcon.setEnabled(false);
        titleView.setEnabled(false);
        titleBlock.addView(titleIcon);
        titleBlock.addView(titleView);
        titleRowLayout.addView(titleBlock);
        titleRowLayout.addView(closeButton);
        titleRow = titleRowLayout;
        ThemeManager.getInstance().getTheme();
        int description_text_right_margin = (int) ThemeResources.getDimension(R.dimen.cricket_promote_banner_description_text_right_margin);
        LinearLayout descriptionRowLayout = new LinearLayout(context);
        descriptionView = new TextView(context);
        descriptionIcon = new ClickMaskButton(this, context);
        // Same weighted width as the title block, leaving the icon its wrapped width on the right.
        LinearLayout.LayoutParams descriptionViewParams = new LinearLayout.LayoutParams(0, -2);
        descriptionViewParams.weight = 1.0F;
        descriptionViewParams.rightMargin = description_text_right_margin;
        descriptionView.setLayoutParams(descriptionViewParams);
        descriptionView.setMaxLines(3);
        LinearLayout.LayoutParams descriptionIconParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        descriptionIcon.setLayoutParams(descriptionIconParams);
        descriptionIcon.setId(descriptionIconId);
        // The description row's contents start gone and disabled.
        descriptionView.setVisibility(View.GONE);
        descriptionIcon.setVisibility(View.GONE);
        descriptionView.setEnabled(false);
        descriptionIcon.setEnabled(false);
        descriptionRowLayout.addView(descriptionView);
        descriptionRowLayout.addView(descriptionIcon);
        descriptionRow = descriptionRowLayout;
        LinearLayout actionRowLayout = new LinearLayout(context);
        actionButton = new Button(context);
        // actionButton goes into actionIcon's constructor; only actionIcon is added to the row.
        actionIcon = new ClickMaskButton(this, context, actionButton);
        actionButton.setSingleLine();
        LinearLayout.LayoutParams actionIconParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        actionIcon.setLayoutParams(actionIconParams);
        // positiveButtonId marks the action as the positive click.
        actionIcon.setId(BannerBase.positiveButtonId);
        // The button ignores clicks so that they land on actionIcon.
        actionButton.setClickable(false);
        // infoView and bodyView are further names for the close button and action icon, not
        // separate views.
        infoView = closeButton;
        bodyView = actionIcon;
        actionRowLayout.addView(actionIcon);
        actionRow = actionRowLayout;
        titleRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // MATCH_PARENT height here, with a minimum height from a themed dimension.
        LinearLayout.LayoutParams descriptionRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        descriptionRowParams.topMargin = description_row_top_margin;
        descriptionRowParams.rightMargin = left;
        descriptionRow.setLayoutParams(descriptionRowParams);
        descriptionRow.setMinimumHeight(description_icon_large_height);
        // -1 is MATCH_PARENT; the row has a fixed themed height and starts gone.
        LinearLayout.LayoutParams actionRowParams = new LinearLayout.LayoutParams(-1, action_row_height);
        actionRowParams.topMargin = action_row_top_margin;
        actionRowParams.rightMargin = left;
        actionRow.setLayoutParams(actionRowParams);
        actionRow.setVisibility(View.GONE);
        rowsLayout.addView(titleRow);
        rowsLayout.addView(descriptionRow);
        rowsLayout.addView(actionRow);
        scrollView.addView(rowsLayout);
        // The scroll view spans the full screen width, centred, whatever the parent's width.
        int width_view = ScreenMetrics.getScreenWidth();
        LinearLayout.LayoutParams scrollViewParams = new LinearLayout.LayoutParams(width_view, banner_height);
        scrollViewParams.gravity = Gravity.CENTER_HORIZONTAL;
        scrollView.setLayoutParams(scrollViewParams);
        linearlayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linearlayout.addView(scrollView);
        root = linearlayout;
        bannerView = root;

        // Runs after root and every child exist, since refresh touches all of them.
        refresh();

        // notify below ignores the event's id and calls FeatureFlags.handleNotification.
        NotificationCenter.getInstance().register(this, NotificationIds.event1);
    }

    @Override
    public final void refresh() {
        // BannerBase.refresh has an empty body.
        super.refresh();
        ThemeResources theme = ThemeManager.getInstance().getTheme();
        int left = (int) ThemeResources.getDimension(R.dimen.cricket_promote_banner_left_paddding);
        int title_text_size = (int) ThemeResources.getDimension(R.dimen.cricket_promote_banner_title_text_size);
        int description_text_size = (int) ThemeResources.getDimension(R.dimen.cricket_promote_banner_description_text_size);
        // Sizes are raw pixel dimensions, so COMPLEX_UNIT_PX keeps them unscaled.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, title_text_size);
        descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, description_text_size);
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, description_text_size);
        titleView.setTextColor(
                ThemeResources.getColor("cricket_banner_text_color"));
        descriptionView.setTextColor(
                ThemeResources.getColor("cricket_banner_text_color"));
        actionButton.setTextColor(
                ThemeResources.getColor("cricket_banner_button_text_color"));
        // Reapplies the close drawable inside the CloseIconView.
        closeButton.onThemeChanged();
        // The action background is set only when hasPositiveButton is true; otherwise it keeps
        // whatever it had.
        if (hasPositiveButton) {
            actionButton.setBackgroundDrawable(ThemeResources.getDrawable("banner_positive_button_bg.xml"));
        }
        scrollView.setPadding(left, 0, 0, 0);
        root.setBackgroundDrawable(ThemeResources.getDrawable("cricket_promotion_banner_bg.9.png"));
        // Both click masks take one themed colour pair.
        descriptionIcon.setMaskColor(
                ThemeColorHelper.create("cricket_transparent", "click_mask_button_default_color"));
        actionIcon.setMaskColor(ThemeColorHelper.create("cricket_transparent", "click_mask_button_default_color"));
        int currentThemeType = theme.getThemeType();
        // Theme type 1 selects filter mode 2; any other type selects mode 1.
        themeHelper.setMode(currentThemeType == 1 ? 2 : 1);
        // The filter is applied only to drawables that exist; the action background filtered here
        // may be the one set just above.
        Drawable titleBackgroundDrawable = titleIcon.getBackground();
        if (titleBackgroundDrawable != null)
            themeHelper.apply(titleBackgroundDrawable);
        Drawable actionBackgroundDrawable = actionButton.getBackground();
        if (actionBackgroundDrawable != null)
            themeHelper.apply(actionBackgroundDrawable);
        Drawable descriptionDrawable;
        // descriptionIcon may have no image view, in which case there is nothing to filter.
        if (descriptionIcon.imageView != null) {
            descriptionDrawable = descriptionIcon.imageView.getDrawable();
        } else {
            descriptionDrawable = null;
        }
        if (descriptionDrawable != null)
            themeHelper.apply(descriptionDrawable);
    }

    @Override
    public final void notify(NotificationEvent notification) {
        FeatureFlags.handleNotification();
    }

}
