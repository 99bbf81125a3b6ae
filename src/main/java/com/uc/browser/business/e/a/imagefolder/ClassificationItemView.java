/*
 * Builds one tile of a file-type grid: an icon, a single-line type name and a detail line, stacked
 * vertically and centered in the tile. The constructor builds the view tree and fills the detail
 * line through bind. It then attaches a click listener that reports the item to the given
 * ItemSelectListener, applies theme drawables and colors through refreshTheme, and registers for
 * theme changes so notify can reapply them. Margins and the detail string each pick one of two
 * variants, depending on whether FeatureFlags.getOrientation() returns 1.
 */
package com.uc.browser.business.e.a.imagefolder;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.uc.base.util.assistant.UCAssert;
import com.uc.base.util.text.StringUtil;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.browser.IField;
import com.uc.browser.business.file.FilePathUtils;
import com.uc.browser.business.file.cache.FileTypeNames;
import com.uc.browser.business.scan.model.ResultItem;
import com.uc.framework.NotificationIds;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.notification.NotificationObserver;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

import java.util.HashMap;
import java.util.Map;

public final class ClassificationItemView extends FrameLayout implements NotificationObserver
{
    @IField("mIconView")
    private ImageView iconView;
    /**
     * Current item. bind replaces it, and the click listener reads it at click time, so a click
     * reports whatever was last bound.
     */
    ResultItem item;
    /**
     * Receives the item on each click; the constructor asserts it is non-null.
     */
    ItemSelectListener itemListener;
    /**
     * Inner FrameLayout holding the vertical stack; it is added to this view centered, at
     * WRAP_CONTENT size.
     */
    private View container;
    @IField("mTitleView")
    private TextView titleView;
    @IField("mDetailView")
    private TextView detailView;

    /**
     * Maps ResultItem.kind bytes to the drawable names refreshTheme loads. The keys are 1 to 5 and
     * 7 to 9, so any other kind looks up null.
     */
    private static Map ICON_NAMES;

    static
    {
        if (ICON_NAMES == null)
        {
            // Keys are boxed Byte values, so a lookup must box the kind as a Byte, as refreshTheme
            // does; an Integer key of the same value would never match.
            ICON_NAMES = new HashMap();
            ICON_NAMES.put(Byte.valueOf((byte)1), "filemanager_classification_apk_icon.png");
            ICON_NAMES.put(Byte.valueOf((byte)2), "filemanager_classification_video_icon.png");
            ICON_NAMES.put(Byte.valueOf((byte)3), "filemanager_classification_music_icon.png");
            ICON_NAMES.put(Byte.valueOf((byte)4), "filemanager_classification_picture_icon.png");
            ICON_NAMES.put(Byte.valueOf((byte)5), "filemanager_classification_document_icon.png");
            ICON_NAMES.put(Byte.valueOf((byte)7), "filemanager_classification_compressed_package.png");
            ICON_NAMES.put(Byte.valueOf((byte)8), "filemanager_classification_other_icon.png");
            ICON_NAMES.put(Byte.valueOf((byte)9), "filemanager_classification_disk_icon.png");
        }
    }

    public ClassificationItemView(Context context, ResultItem item, ItemSelectListener itemListener) {
        super(context);
        // Both item and listener must be non-null; each is asserted before it is stored.
        UCAssert.mustOk(item != null);
        this.item = item;
        UCAssert.mustOk(itemListener != null);
        this.itemListener = itemListener;
        if (container == null) {
            ThemeManager.getInstance().getTheme();
            FrameLayout container = new FrameLayout(getContext());
            // The icon, then the title, then the detail line are added to this vertical
            // LinearLayout in that order, which fixes their order on screen.
            LinearLayout content = new LinearLayout(getContext());
            content.setGravity(Gravity.CENTER_HORIZONTAL);
            content.setOrientation(LinearLayout.VERTICAL);
            this.iconView = new ImageView(getContext());
            // The icon, title and detail views get ids 1, 2 and 3.
            this.iconView.setId(1);
            {
                ThemeManager.getInstance().getTheme();
                // The icon is square, because one width dimension sets both its width and its
                // height. Its bottom margin comes from getIconBottomMargin, which bind applies
                // again later.
                int size = (int) ThemeResources.getDimension(R.dimen.filemanager_classification_item_view_icon_width);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.bottomMargin = getIconBottomMargin();
                content.addView(this.iconView, params);
            }
            this.titleView = new TextView(getContext());
            this.titleView.setId(2);
            this.titleView.setSingleLine();
            {
                byte type = this.item.kind;
                // The title is taken from the item kind only here. bind does not touch it, so it
                // keeps the kind of the item given to the constructor.
                String title = FileTypeNames.getTypeName(type);
                this.titleView.setText(title);
                float textSize = ThemeResources.getDimension(R.dimen.filemanager_classification_item_view_title_text_size);
                this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                this.titleView.setPadding(0, 0, 0, 0);
                TextView titleTextView = this.titleView;
                LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // An orientation value of 1 selects the plain bottom-margin dimension; any other
                // value selects the landscape one.
                if (1 == FeatureFlags.getOrientation()) {
                    ThemeManager.getInstance().getTheme();
                    int margin = (int) ThemeResources.getDimension(R.dimen.filemanager_classification_item_view_title_view_bottom_margin);
                    titleParams.bottomMargin = margin;
                } else {
                    ThemeManager.getInstance().getTheme();
                    int margin = (int) ThemeResources.getDimension(R.dimen.filemanager_classification_item_view_title_view_bottom_margin_landscape);
                    titleParams.bottomMargin = margin;
                }
                content.addView(titleTextView, titleParams);
            }
            this.detailView = new TextView(getContext());
            this.detailView.setId(3);
            // Center gravity keeps the detail text centered if it wraps onto several lines.
            this.detailView.setGravity(Gravity.CENTER);
            {
                TextView detailTextView = this.detailView;
                float textSize = ThemeResources.getDimension(R.dimen.filemanager_classification_item_view_detail_view_text_size);
                detailTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                this.detailView.setPadding(0, 0, 0, 0);
                content.addView(this.detailView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            // The stack fills the inner container, while the container itself is wrapped and
            // centered below.
            container.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            this.container = container;
        }
        FrameLayout.LayoutParams rootParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        rootParam.gravity = Gravity.CENTER;
        addView(this.container, rootParam);
        // Runs after the tree exists, because bind writes into detailView and the icon's layout
        // params. It fills the detail line only for items whose sortKey is 11.
        this.bind(this.item);
        // Each click becomes itemListener.onItemSelected(item), through
        // ClassificationItemClickListener.
        super.setOnClickListener(new ClassificationItemClickListener(this));
        // refreshTheme dereferences iconView, titleView and detailView, so it must run after they
        // are built.
        refreshTheme();
        // Registered last, so a THEME_CHANGED notification can only reach notify once the views
        // refreshTheme needs exist.
        NotificationCenter.getInstance().register(this, NotificationIds.THEME_CHANGED);
    }

    /**
     * Updates the detail line and the icon margin from item. A null item, or one whose sortKey is
     * not 11, is ignored, and both the view and the stored item stay unchanged.
     */
    public final void bind(ResultItem item)
    {
        if (item == null || item.sortKey != 11)
        {
            return;
        }
        this.item = item;
        TextView dv = this.detailView;
        // rank is padded with a space on each side, so rank 12 gives " 12 ". That string and the
        // formatted size are the two arguments to StringUtil.format with theme string 593 when the
        // orientation is 1, or 594 otherwise.
        int count = this.item.rank;
        long size = this.item.size;
        String detailText;
        if (1 == FeatureFlags.getOrientation()) {
            ThemeManager.getInstance().getTheme();
            detailText = StringUtil.format(ThemeResources.getString(593), new String[]{" " + count + " ", FilePathUtils.formatSize(size)});
        } else {
            ThemeManager.getInstance().getTheme();
            detailText = StringUtil.format(ThemeResources.getString(594), new String[]{" " + count + " ", FilePathUtils.formatSize(size)});
        }
        dv.setText(detailText);
        // Applies the margin again so the icon follows the current orientation value. The cast
        // holds because the icon was added to a LinearLayout.
        if (this.iconView != null) {
            ViewGroup.LayoutParams lp = this.iconView.getLayoutParams();
            if (lp != null) {
                int margin = getIconBottomMargin();
                ((LinearLayout.LayoutParams)lp).bottomMargin = margin;
            }
        }
    }

    /**
     * Returns the icon's bottom margin in whole pixels, truncated from the theme dimension: the
     * plain dimension when the orientation is 1, the landscape one otherwise.
     */
    private static int getIconBottomMargin() {
        int iconMarginBottom;
        if (1 == FeatureFlags.getOrientation()) {
            ThemeManager.getInstance().getTheme();
            iconMarginBottom = (int)ThemeResources.getDimension(R.dimen.filemanager_classification_item_view_icon_bottom_margin);
        } else {
            ThemeManager.getInstance().getTheme();
            iconMarginBottom = (int)ThemeResources.getDimension(R.dimen.filemanager_classification_item_view_icon_bottom_margin_on_screen_landscape);
        }
        return iconMarginBottom;
    }

    /**
     * Reapplies everything the theme controls: the icon chosen by item.kind, the title and detail
     * text colors, and the pressed background. notify runs it again on each theme change.
     */
    private void refreshTheme() {

        // The kind is boxed as a Byte to match the map's key type; an unmapped kind gives a null
        // name.
        String name = (String) ICON_NAMES.get(Byte.valueOf((byte)this.item.kind));
        ThemeManager.getInstance().getTheme();
        Drawable drawable = ThemeResources.getDrawable(name);
        ((ImageView)(iconView)).setImageDrawable(drawable);

        this.titleView.setTextColor(ThemeResources.getColor("filemanager_classification_item_view_title_text_color"));
        this.detailView.setTextColor(ThemeResources.getColor("filemanager_classification_item_view_detail_text_color"));
        ThemeManager.getInstance().getTheme();
        int color = ThemeResources.getColor("filemanager_classification_item_view_click_background_color");
        ColorDrawable backgroundDrawable = new ColorDrawable(color);
        // Only the pressed state has a drawable, so the tile shows the click color while pressed
        // and no background otherwise.
        int[] stateArray = { android.R.attr.state_pressed };
        Drawable backgroundStateListDrawable = new StateListDrawable();
        ((StateListDrawable)backgroundStateListDrawable).addState(stateArray, backgroundDrawable);
        setBackgroundDrawable(backgroundStateListDrawable);
    }
    
    @Override
	public final void notify(NotificationEvent event) {
        // THEME_CHANGED is the only id the constructor registers, and only it triggers a refresh.
        if (NotificationIds.THEME_CHANGED == event.id) {
            refreshTheme();
        }
    }
}
