/*
 * Builds and answers the long-press menu for one file item. Each chosen entry is passed to a
 * FileActionHandler action or to the static rename dialog. buildMenu records the item, refills the
 * shared context-menu model from the pinned flag, the menu type and the item kind, and then shows
 * the menu. onContextMenuItemClick maps the entry id back to an action for the recorded item. So
 * buildMenu must run before a click, or selectedItem is stale or null.
 */
package com.uc.browser.business.filemanager;

import com.uc.browser.business.scan.model.ResultItem;
import com.uc.framework.LegacyEnvironmentBase;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.contextmenu.ContextMenuItem;
import com.uc.framework.ui.widget.contextmenu.ContextMenuModel;

public final class FileContextMenu extends LegacyEnvironmentBase {
    private FileActionHandler actionHandler;
    private FileActionCallback listener;
    private int menuType;
    private ResultItem selectedItem;

    public FileContextMenu(FileActionCallback cb, int menuType) {
        this.listener = cb;
        this.menuType = menuType;
        // The handler uses mContext and mDispatcher as inherited when this constructor runs.
        this.actionHandler = new FileActionHandler(mContext, mDispatcher, cb, menuType);
    }

    public final void buildMenu(ResultItem item) {
        ContextMenuModel menu;
        ThemeManager.getInstance().getResources();
        // Kept for onContextMenuItemClick, which receives only the menu entry and not the file
        // item.
        this.selectedItem = item;
        menu = getContextMenuManager().menu;
        // Clearing the model stops entries from a previously shown item from carrying over.
        menu.clear();
        if (item.pinned) {
            switch (this.menuType) {
                // A pinned item under menu type 101 gets no menu: the model stays empty and show
                // is never reached.
                case 101:
                    return;
                default:
                    // Pinned entries: 20070 asks to delete, 20071 renames and 20072 sends the info
                    // message through action 2.
                    ThemeManager.getInstance().getResources();
                    menu.addItem(ThemeResources.getString(549), 20070);
                    ThemeManager.getInstance().getResources();
                    menu.addItem(ThemeResources.getString(550), 20071);
                    ThemeManager.getInstance().getResources();
                    menu.addItem(ThemeResources.getString(551), 20072);
                    break;
            }
        } else {
            // Every unpinned kind gets 20073 delete, 20074 rename, 20075 share and 20076 info.
            // Kind 3 adds 20080, the ringtone chooser, after rename. Kind 4 adds 20077, the open
            // chooser, and 20078, SGActivity. So a kind 4 item shows six entries.
            switch (item.kind) {
                case 1:
                    menu.addItem(ThemeResources.getString(552), 20073);
                    menu.addItem(ThemeResources.getString(553), 20074);
                    menu.addItem(ThemeResources.getString(554), 20075);
                    menu.addItem(ThemeResources.getString(555), 20076);
                    break;
                case 3:
                    menu.addItem(ThemeResources.getString(552), 20073);
                    menu.addItem(ThemeResources.getString(553), 20074);
                    menu.addItem(ThemeResources.getString(558), 20080);
                    menu.addItem(ThemeResources.getString(554), 20075);
                    menu.addItem(ThemeResources.getString(555), 20076);
                    break;
                case 4:
                    menu.addItem(ThemeResources.getString(552), 20073);
                    menu.addItem(ThemeResources.getString(553), 20074);
                    menu.addItem(ThemeResources.getString(556), 20077);
                    menu.addItem(ThemeResources.getString(557), 20078);
                    menu.addItem(ThemeResources.getString(554), 20075);
                    menu.addItem(ThemeResources.getString(555), 20076);
                    break;
                default:
                    menu.addItem(ThemeResources.getString(552), 20073);
                    menu.addItem(ThemeResources.getString(553), 20074);
                    menu.addItem(ThemeResources.getString(554), 20075);
                    menu.addItem(ThemeResources.getString(555), 20076);
                    break;
            }
        }
        getContextMenuManager().show(this);
    }

    @Override
    public final void onContextMenuItemClick(ContextMenuItem item, Object data) {
        super.onContextMenuItemClick(item, data);
        switch (item.getItemId()) {
            case 20070:
                this.actionHandler.handleAction(3, this.selectedItem);
                return;
            case 20071:
            case 20074:
                // Both rename ids open the same dialog, with null as the second item.
                FileActionHandler.showRenameDialog(this.selectedItem, null, mContext, this.menuType, this.listener, mDispatcher);
                return;
            case 20072:
                this.actionHandler.handleAction(2, this.selectedItem);
                return;
            case 20073:
                this.actionHandler.handleAction(3, this.selectedItem);
                return;
            case 20075:
                this.actionHandler.handleAction(5, this.selectedItem);
                return;
            case 20076:
                // Entry 20076 maps to action 1 and 20072 to action 2, which handleAction treats
                // the same way.
                this.actionHandler.handleAction(1, this.selectedItem);
                return;
            case 20077:
                this.actionHandler.handleAction(7, this.selectedItem);
                return;
            case 20078:
                this.actionHandler.handleAction(9, this.selectedItem);
                return;
            case 20079:
                this.actionHandler.handleAction(8, this.selectedItem);
                return;
            case 20080:
                this.actionHandler.handleAction(6, this.selectedItem);
                return;
            default:
                return;
        }
    }
}
