/*
 * A ListView that takes all its colours, its divider, and its scrollbar and overscroll drawables
 * from the current theme. It registers for theme changes as soon as it is built and reapplies them
 * whenever that notification arrives.
 */
package com.uc.browser.business.e.a.imagefolder;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;

import com.MelvaLor.Row.R;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.framework.NotificationIds;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.notification.NotificationObserver;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

public final class ThemedListView extends ListView implements NotificationObserver {
    public ThemedListView(Context context) {
        super(context);
        this.setVerticalFadingEdgeEnabled(false);
        this.applyTheme();
        NotificationCenter.getInstance().addObserver(this, NotificationIds.THEME_CHANGED);
    }

    public final void applyTheme() {
        ThemeManager.getInstance().ensureLoaded();
        this.setBackgroundColor(ThemeResources.getColor("filemanager_filelist_background_color"));
        // The cache colour hint is the colour ListView paints behind rows while scrolling;
        // matching the theme keeps rows from flashing another colour.
        this.setCacheColorHint(ThemeResources.getColor("filemanager_listview_slid_background_color"));
        this.setDivider(new ColorDrawable(ThemeResources.getColor("filemanager_listview_divider_color")));
        this.setDividerHeight((int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_divider_height));
        // A transparent selector means a pressed or focused row shows no highlight from the list
        // itself.
        this.setSelector(android.R.color.transparent);
        FeatureFlags.setScrollbarThumb(this, ThemeResources.getDrawable("scrollbar_thumb.9.png"));
        FeatureFlags.setOverscrollEffect(this, ThemeResources.getDrawable("overscroll_edge.png"), ThemeResources.getDrawable("overscroll_glow.png"));
    }

    public final void notify(NotificationEvent event) {
        // Other event ids are ignored.
        if (NotificationIds.THEME_CHANGED == event.id) {
            this.applyTheme();
        }
    }
}
