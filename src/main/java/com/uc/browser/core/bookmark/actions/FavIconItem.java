/*
 * Bookmark row that loads its favicon lazily on its first draw after construction or reset. It
 * looks up a cached icon path for the row's URL, loads that as a drawable, applies the theme
 * transform and installs it as left icon 1, sized to the window's iconSize. The pending flag is
 * cleared before the lookup, so a missing URL, path or drawable is not tried again until reset.
 */
package com.uc.browser.core.bookmark.actions;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.MelvaLor.model.IconCache;
import com.uc.browser.core.bookmark.BookmarkItem;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

final class FavIconItem extends BookmarkItem {

    FavIconItem(BookmarkEditListWindow window) {
        super();
        iconPending = true;
        this.window = window;
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        if (iconPending) {
            iconPending = false;
            IconCache iconCache = IconCache.getInstance();
            String url = this.url;
            if (url != null && url.length() != 0) {
                String fileName = iconCache.getIconPath(url);
                if (fileName != null && fileName.length() > 0) {
                    ThemeResources mgr = ThemeManager.getInstance().getTheme();
                    Drawable iconBitmap = ThemeResources.getDrawable(fileName);
                    if (iconBitmap != null) {
                        mgr.transformDrawable(iconBitmap);
                        // The bounds and the slot size are both set to iconSize, so the icon is
                        // drawn square whatever size the file has.
                        iconBitmap.setBounds(0, 0, window.iconSize,
                                window.iconSize);
                        setLeftIcon(iconBitmap, 1);
                        setLeftIconSize(1, window.iconSize,
                                window.iconSize);
                    }
                }
            }
        }
        
        super.onDraw(canvas);
    }

    /**
     * Re-arms the lazy lookup so that the next draw fetches the icon again. This runs for each
     * pooled item obtained in rebuildItems.
     */
    @Override
    public final void reset() {
        iconPending = true;
        super.reset();
    }

    private boolean iconPending;
    final BookmarkEditListWindow window;
}
