/*
 * Binds SpecialSkinItem tiles into the wallpaper grid; each tile is a WallpaperGridView whose only
 * per-bind state is the padding taken from the window.
 */
package com.uc.browser.core.skinmgmt;

import android.view.View;

import com.uc.base.util.view.ItemViewBinder;

final class SpecialItemAdapter extends ItemViewBinder {
    final WallpaperListWindow window;

    SpecialItemAdapter(WallpaperListWindow window) {
        this.window = window;
    }

    @Override
    public final void bindView(int pos, Object obj, View view) {
        ((WallpaperItemView) ((WallpaperGridView) view).getContentView()).setItemPadding(this.window.getColumnCount());
    }

    @Override
    public final View createView() {
        return new WallpaperGridView(this.window, this.window.getContext());
    }

    @Override
    public final Class getItemClass() {
        return SpecialSkinItem.class;
    }
}
