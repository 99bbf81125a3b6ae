/*
 * Item source behind the skin grid: it exposes the panel's onlineSkins list and answers per-item
 * state from the panel's selection lists.
 */
package com.uc.browser.core.skinmgmt;

import java.util.List;

final class LocalSkinSource implements ItemSource {
    final SkinManagerPanel panel;

    LocalSkinSource(SkinManagerPanel panel) {
        this.panel = panel;
    }

    @Override
    public final List getItems() {
        return this.panel.onlineSkins;
    }

    @Override
    public final boolean isItemApplying(SkinItem skinItem) {
        return this.panel.selectedOnline.contains(skinItem);
    }

    @Override
    public final boolean isCurrentItem(int i) {
        // While a wallpaper is in use, no item in this list counts as current; otherwise the item
        // at index i is checked.
        if (this.panel.skinController.isWallpaperInUse()) {
            return false;
        }
        return SkinHelper.isCurrentSkin((Skinnable) this.panel.onlineSkins.get(i));
    }

    @Override
    public final boolean isItemSelected(Skinnable skinnable) {
        return this.panel.isSkinSelected(skinnable);
    }
}
