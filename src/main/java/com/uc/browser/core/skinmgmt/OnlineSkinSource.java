/*
 * Item source behind the wallpaper list: it exposes the panel's localSkins list, never reports an
 * item as applying, and uses the panel's selection check.
 */
package com.uc.browser.core.skinmgmt;

import java.util.List;

final class OnlineSkinSource implements ItemSource {
    final SkinManagerPanel panel;

    OnlineSkinSource(SkinManagerPanel panel) {
        this.panel = panel;
    }

    @Override
    public final List getItems() {
        return this.panel.localSkins;
    }

    @Override
    public final boolean isItemApplying(SkinItem skinItem) {
        return false;
    }

    @Override
    public final boolean isCurrentItem(int i) {
        // An item can count as current only while a wallpaper is in use, the reverse of the check
        // in LocalSkinSource.
        if (this.panel.skinController.isWallpaperInUse()) {
            return SkinHelper.isCurrentSkin((Skinnable) this.panel.localSkins.get(i));
        }
        return false;
    }

    @Override
    public final boolean isItemSelected(Skinnable skinnable) {
        return this.panel.isSkinSelected(skinnable);
    }
}
