package com.uc.browser.core.bookmark;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.MelvaLor.model.IconCache;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

/**
 * A pooled bookmark row of the bookmark list. In favicon mode 0 the site's icon replaces the
 * default left icon at the first draw after the row was bound.
 */
public class BookmarkRowItem extends BookmarkItem {
    /** 0: look the favicon up; other values keep the icon that was set. */
    private int faviconMode = -1;
    private boolean iconPending;

    public void setFaviconMode(int mode) {
        faviconMode = mode;
        iconPending = mode == 0;
    }

    @Override
    public void reset() {
        super.reset();
        faviconMode = -1;
        iconPending = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (iconPending) {
            iconPending = false;
            if (url != null && url.length() != 0) {
                String fileName = IconCache.getInstance().getIconPath(url);
                if (fileName != null && fileName.length() > 0) {
                    Drawable icon = ThemeResources.getDrawable(fileName);
                    if (icon != null) {
                        ThemeManager.getInstance().getTheme().transformDrawable(icon);
                        setLeftIcon(icon);
                    }
                }
            }
        }
        super.onDraw(canvas);
    }
}
