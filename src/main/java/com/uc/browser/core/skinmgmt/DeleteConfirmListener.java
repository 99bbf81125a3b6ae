/*
 * Confirms deletion of skins picked in the grid. On the positive button, each item is deleted as a
 * theme through the skin controller. If it is still in the panel's onlineSkins, it is also removed
 * there and from both selection lists, and the grid then drops stale selections. The dialog is
 * dismissed whichever button was clicked.
 */
package com.uc.browser.core.skinmgmt;

import com.uc.framework.resources.ThemeInfo;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

import java.util.Set;

final class DeleteConfirmListener implements ClickInterceptor {
    final Set items;
    final PanelActionHandler handler;

    DeleteConfirmListener(PanelActionHandler handler, Set set) {
        this.handler = handler;
        this.items = set;
    }

    @Override
    public final boolean onDialogClick(BaseDialog dialog, int buttonId) {
        boolean ok = false;
        if (BaseDialog.positiveButtonId == buttonId) {
            // Each element is cast to SkinItem, so the set must hold only SkinItem instances or a
            // ClassCastException is thrown.
            for (Skinnable skinnable : (Set<Skinnable>) this.items) {
                SkinItem skinItem = (SkinItem) skinnable;
                ThemeInfo themeInfo = SkinManagerPanel.access$2900(skinItem);
                this.handler.panel.skinController.deleteTheme(themeInfo);
                if (this.handler.panel.onlineSkins.contains(skinnable)) {
                    this.handler.panel.onlineSkins.remove(skinnable);
                    this.handler.panel.unselectItem(skinItem);
                    this.handler.panel.unselectSkin(skinItem);
                }
            }
            // Pruning runs once after the loop, so the grid refreshes after all removals rather
            // than per item.
            this.handler.panel.getLocalSkinGrid().pruneSelection();
            ok = true;
        }
        dialog.dismiss();
        // True only when the deletion branch ran.
        return ok;
    }
}
