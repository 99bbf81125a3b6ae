package com.uc.framework.ui.widget.titlebar;

import com.uc.framework.ui.widget.contextmenu.ContextMenuItem;
import com.uc.framework.ui.widget.contextmenu.ContextMenuListener;

final class SearchContextMenuListener implements ContextMenuListener {

    final UrlInputWindow owner;

    SearchContextMenuListener(UrlInputWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextMenuShow() {
    }

    @Override
    public final void onContextMenuHide() {
    }

    /**
     * 40008 asks to delete the entry picked for the menu, but only while the input window exists. 40009
     * shows the exit dialog. Other ids are ignored.
     */
    @Override
    public final void onContextMenuItemClick(ContextMenuItem item, Object metainfo) {
        if (item.getItemId() == 40008) {
            if (this.owner.inputWindow != null) {
                this.owner.showDeleteUrlDialog(this.owner.inputWindow.selectedInfo);
            }
        } else if (item.getItemId() == 40009) {
            this.owner.showExitDialog();
        }
    }

}
