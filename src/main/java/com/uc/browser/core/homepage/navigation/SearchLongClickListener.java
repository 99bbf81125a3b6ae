/*
 * Builds the context menu for a long press on the current homepage web view. The hit type from the
 * current card's ContextMenuParams decides which items go into the host's shared menu adapter. The
 * params are set as the menu data, so onContextMenuItemClick in HomepageSearchView takes its
 * ContextMenuParams branch. The menu is shown with the owner as listener.
 */
package com.uc.browser.core.homepage.navigation;

import android.view.View;

import com.MelvaLor.model.ClipboardModel;
import com.MelvaLor.model.SettingFlags;
import com.uc.browser.webwindow.ContextMenuParams;
import com.uc.browser.webwindow.ShellWebView;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.contextmenu.ContextMenuAdapter;

final class SearchLongClickListener implements View.OnLongClickListener {
    final HomepageSearchView owner;

    SearchLongClickListener(HomepageSearchView owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onLongClick(View v) {
        // Null when the folding bar has no current item; the long press is then still consumed but
        // shows nothing.
        ShellWebView card = owner.getWebWindow();
        if (card != null) {
            ContextMenuParams params = card.getContextMenuParams();
            if (params != null) {
                int type = params.getHitType();

                // Hit type 0 shows nothing. Nonzero types not listed below still mark the menu as
                // showing, with no items.
                if (type != 0) {
                    ContextMenuAdapter menu = owner.host.getContextMenu().adapter;
                    // The same adapter serves grid long presses, so items from an earlier menu are
                    // cleared first.
                    menu.clear();

                    ThemeManager.getInstance().getTheme();

                    // These types only get the open item, which loads params.getLinkUrl.
                    if (type == 7 || type == 1 || type == 8) {
                        menu.addItem(ThemeResources.getString(618), 20002);
                    } else if (type == 9) {
                        // System clipboard data is copied in first so the count below includes it.
                        ClipboardModel.getInstance().addSystemClipboardDataToUcClipboard();
                        if (ClipboardModel.getInstance().getItemCount() > 0) {
                            menu.addItem(ThemeResources.getString(632), 20019);
                        }
                        if (SettingFlags.getFlag("flag_addon_clipboard_enabled")) {
                            menu.addItem(ThemeResources.getString(633), 20020);
                        }
                        // These four are added whenever the type is 9, so that menu is never
                        // empty.
                        menu.addItem(ThemeResources.getString(634), 20021);
                        menu.addItem(ThemeResources.getString(635), 20081);
                        menu.addItem(ThemeResources.getString(636), 20022);
                        menu.addItem(ThemeResources.getString(637), 20023);
                    }

                    if (menu.getCount() > 0) {
                        menu.setData(params);
                        owner.host.getContextMenu().show(owner);
                    }
                    // onContextMenuHide and dismiss clear this flag.
                    card.setContextMenuShowing(true);
                }
            }
        }
        // True is returned on every path, so the long click counts as consumed even when no menu
        // appears.
        return true;
    }
}
