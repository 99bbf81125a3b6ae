/*
 * Handles taps on the wallpaper grid. In edit mode a tap downloads, applies or adds a wallpaper;
 * outside it, a tap toggles the selection of a wallpaper. Every branch ends by telling the
 * window's adapter that its data changed.
 */
package com.uc.browser.core.skinmgmt;

import android.view.View;
import android.widget.AdapterView;

import com.MelvaLor.model.StatsModel;
import com.uc.base.util.assistant.UCAssert;

final class WallpaperItemClickListener implements AdapterView.OnItemClickListener {
    final WallpaperListWindow window;

    WallpaperItemClickListener(WallpaperListWindow window) {
        this.window = window;
    }

    @Override
    public final void onItemClick(AdapterView parent, View v, int position, long id) {
        // The position indexes itemSource.getItems() directly, the same list the grid gets through
        // WallpaperListProvider.
        Skinnable item = (Skinnable) this.window.itemSource.getItems().get(position);
        // In edit mode, a wallpaper whose file is missing is downloaded and a stats event is
        // recorded, one with its file is applied, and any other item, such as the add tile, opens
        // the custom wallpaper flow.
        if (this.window.editMode) {
            if (item instanceof WallpaperInfo) {
                if (SkinHelper.isMissingFile(item)) {
                    this.window.callback.downloadSkin(item);
                    StatsModel.addCustomStats("skin_clk_01");
                } else {
                    this.window.callback.applySkin(item);
                }
            } else {
                this.window.callback.addCustomWallpaper();
            }
        } else if (item instanceof WallpaperInfo) {
            // Outside edit mode only wallpapers can be selected; tapping any other item raises an
            // assertion failure.
            this.window.toggleSelection(item);
        } else {
            UCAssert.fail();
        }
        this.window.notifyAdapterChanged();
    }
}
