/*
 * Feeds the grid the window's itemSource list, read fresh on every call, so changes to the source
 * show up the next time the grid asks for items.
 */
package com.uc.browser.core.skinmgmt;

import com.uc.base.util.view.ItemListProvider;

import java.util.List;

final class WallpaperListProvider implements ItemListProvider {
    final WallpaperListWindow window;

    WallpaperListProvider(WallpaperListWindow window) {
        this.window = window;
    }

    @Override
    public final List getItems() {
        return this.window.itemSource.getItems();
    }
}
