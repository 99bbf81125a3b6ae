/*
 * Enables every grid position in edit mode; outside edit mode wallpaper items follow the window's
 * selectability check.
 */
package com.uc.browser.core.skinmgmt;

import com.uc.base.util.view.ItemEnabledChecker;

final class WallpaperSelectionChecker implements ItemEnabledChecker {
    final WallpaperListWindow window;

    WallpaperSelectionChecker(WallpaperListWindow window) {
        this.window = window;
    }

    @Override
    public final boolean isItemEnabled(int pos) {
        if (this.window.editMode) {
            return true;
        }
        Object item = (Skinnable) this.window.itemSource.getItems().get(pos);
        if (item instanceof WallpaperInfo) {
            return WallpaperListWindow.isSelectable((WallpaperInfo) item);
        }
        // Non-wallpaper items, such as the add tiles, stay enabled outside edit mode.
        return true;
    }
}
