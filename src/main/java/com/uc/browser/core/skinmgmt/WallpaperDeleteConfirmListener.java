/*
 * Confirms a delete dialog: on the positive button it deletes each wallpaper of the set through
 * the controller, drops it from the panel's local list and selection, and refreshes the list once.
 * The dialog is dismissed for any button.
 */
package com.uc.browser.core.skinmgmt;

import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

import java.util.Iterator;
import java.util.Set;

final class WallpaperDeleteConfirmListener
    implements ClickInterceptor {
    final Set skins;
    final SkinToolbarCallback callback;

    WallpaperDeleteConfirmListener(SkinToolbarCallback callback, Set wallpapers) {
        this.callback = callback;
        skins = wallpapers;
    }

    @Override
    public final boolean onButtonClick(BaseDialog dialog, int buttonId) {
        boolean deleted = false;
        if(BaseDialog.positiveButtonId == buttonId) {
            Iterator iterator = skins.iterator();
            do {
                if(!iterator.hasNext())
                    break;
                Skinnable skinnable = (Skinnable)iterator.next();
                // Every entry is cast to WallpaperInfo, so the set must hold only wallpapers.
                callback.panel.skinController.deleteWallpaper((WallpaperInfo)skinnable);
                // Only entries still in the local list are removed and unselected.
                if(callback.panel.localSkins.contains(skinnable)) {
                    callback.panel.localSkins.remove(skinnable);
                    callback.panel.unselectSkin(skinnable);
                }
            } while(true);
            callback.panel.loadShadowDrawable().notifyDataChanged();
            deleted = true;
        }
        dialog.dismiss();
        // True only when the positive button ran the deletes.
        return deleted;
    }
}
