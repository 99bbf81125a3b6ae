/*
 * Panel callback that turns panel events into dialogs and skin controller calls on the owning
 * SkinManagerPanel. Deleting shows a confirm dialog whose listener deletes the chosen set. Adding
 * opens a local-or-online choice list. Entering edit mode resumes the panel and adds the shared
 * list entry, and leaving it suspends the panel and removes that entry, refreshing the list only
 * when it changed.
 */
package com.uc.browser.core.skinmgmt;

import com.MelvaLor.model.StatsModel;
import com.uc.base.util.assistant.UCAssert;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.builder.DialogBuilder;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.SelectListDialog;
import com.uc.framework.ui.widget.toolbar.ToolBarConfig;

import java.util.Set;

final class SkinToolbarCallback implements PanelCallback {
    final SkinManagerPanel panel;

    SkinToolbarCallback(SkinManagerPanel skinmanagerpanel) {
        panel = skinmanagerpanel;
    }

    @Override
    public final void showDeleteConfirm(Set set) {
        UCAssert.mustNotNull(set);
        // An empty set shows no dialog.
        if(!set.isEmpty()) {
            // The set's size fills the message's placeholder, e.g. a set of 3 wallpapers gives 3.
            String message = String.format(ThemeResources.getString(2428), new Object[] {
                Integer.valueOf(set.size())
            });
            DialogBuilder builder = DialogBuilder.create(panel.getContext(), message);
            builder.setClickInterceptor(new WallpaperDeleteConfirmListener(this, set));
            String confirmText = ThemeResources.getString(288);
            ThemeManager.getInstance().prepare();
            builder.addButton(confirmText, ThemeResources.getValue(261));
            // The positive button is highlighted, and the delete listener acts only on that
            // button.
            builder.config.highlightViewId = BaseDialog.positiveButtonId;
            builder.show();
        }
    }

    @Override
    public final void removeSkin(Skinnable skinnable) {
        // Only wallpaper entries are passed on; other skinnables are ignored.
        if(skinnable instanceof WallpaperInfo) {
            WallpaperInfo wallpaperinfo = (WallpaperInfo)skinnable;
            panel.skinController.removeWallpaper(wallpaperinfo);
        }
    }

    @Override
    public final void showAddSkin() {
        SelectListDialog selectlistdialog = new SelectListDialog(panel.getContext());
        String localText = ThemeResources.getString(2424);
        String onlineText = ThemeResources.getString(2425);
        // Provider and listener get the same two strings, so the shown labels match what a
        // selection is compared against.
        selectlistdialog.listProvider = new DialogOptionsProvider(this, localText, onlineText);
        selectlistdialog.selectionListener = new DialogOptionListener(this, localText, onlineText);
        selectlistdialog.buildList();
        StatsModel.addCustomStats("skin_add_02");
    }

    @Override
    public final void bindToolbar(ToolBarConfig toolbarconfig) {
        UCAssert.mustNotNull(toolbarconfig);
        panel.getToolBar().bind(toolbarconfig);
    }

    @Override
    public final void onNothingSelected() {}

    @Override
    public final void enterEditMode() {
        panel.resume();
        // The contains check keeps the entry from being added twice and skips the refresh when
        // nothing changed.
        if(!panel.localSkins.contains(WallpaperListWindow.entry)) {
            panel.localSkins.add(WallpaperListWindow.entry);
            panel.loadShadowDrawable().notifyDataChanged();
        }
    }

    @Override
    public final void exitEditMode() {
        panel.suspend();
        // The entry is removed, and the list refreshed, only if it is present.
        if(panel.localSkins.contains(WallpaperListWindow.entry)) {
            panel.localSkins.remove(WallpaperListWindow.entry);
            panel.loadShadowDrawable().notifyDataChanged();
        }
    }

    @Override
    public final void deleteSkin(Skinnable skinnable) {
        panel.deleteSkin(skinnable);
    }

    @Override
    public final void onSkinTapped(Skinnable skinnable) {}
}
