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
        Object obj = (Skinnable) this.window.itemSource.getItems().get(pos);
        if (obj instanceof WallpaperInfo) {
            return WallpaperListWindow.isSelectable((WallpaperInfo) obj);
        }
        return true;
    }
}
