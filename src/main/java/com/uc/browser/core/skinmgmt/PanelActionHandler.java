/*
 * Receives callbacks from the skin grid and turns them into panel and controller work. Downloads
 * and applies go through the panel's static helpers, and clicks open a theme. Edit-mode changes
 * add or remove the WallpaperListWindow.TAG entry in onlineSkins. Delete and add requests open
 * dialogs whose listeners, DeleteConfirmListener and ActionSelectListener, call back through this
 * handler's panel. Toolbar changes are pushed to the panel's toolbar.
 */
package com.uc.browser.core.skinmgmt;

import com.MelvaLor.model.StatsModel;
import com.uc.base.util.assistant.UCAssert;
import com.uc.framework.resources.ThemeInfo;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.builder.DialogBuilder;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.SelectListDialog;
import com.uc.framework.ui.widget.toolbar.ToolBarConfig;

import java.util.Set;

final class PanelActionHandler implements PanelCallback {
    final SkinManagerPanel panel;

    PanelActionHandler(SkinManagerPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onItemDownload(Skinnable skinnable) {
        SkinManagerPanel.access$3000(this.panel, skinnable);
    }

    @Override
    public final void onItemApply(Skinnable skinnable) {
        // Items that are not SkinItem instances are ignored.
        if (skinnable instanceof SkinItem) {
            SkinManagerPanel.access$3100(this.panel, (SkinItem) skinnable);
        }
    }

    @Override
    public final void onEditModeExited() {
        this.panel.suspend();
        // The marker entry is removed only if present, so repeated exits leave the list unchanged;
        // the grid then drops any selection of it.
        if (this.panel.onlineSkins.contains(WallpaperListWindow.TAG)) {
            this.panel.onlineSkins.remove(WallpaperListWindow.TAG);
            this.panel.getLocalSkinGrid().pruneSelection();
        }
    }

    @Override
    public final void onEditModeEntered() {
        this.panel.resume();
        // The contains check keeps the marker from being added twice when edit mode is entered
        // again.
        if (!this.panel.onlineSkins.contains(WallpaperListWindow.TAG)) {
            this.panel.onlineSkins.add(WallpaperListWindow.TAG);
            this.panel.getLocalSkinGrid().pruneSelection();
        }
    }

    @Override
    public final void onPanelShown() {
    }

    @Override
    public final void onToolBarChanged(ToolBarConfig toolBarConfig) {
        UCAssert.mustNotNull(toolBarConfig);
        this.panel.getToolBar().setConfig(toolBarConfig);
    }

    @Override
    public final void onItemClick(Skinnable skinnable) {
        if (skinnable instanceof SkinItem) {
            ThemeInfo themeInfo = SkinManagerPanel.access$2900((SkinItem) skinnable);
            this.panel.skinController.openTheme(themeInfo);
        }
    }

    @Override
    public final void onDelete(Set objects) {
        UCAssert.mustNotNull(objects);
        // An empty set opens no dialog. Otherwise the set size fills the format string, e.g. three
        // chosen skins put 3 into the message.
        if (!objects.isEmpty()) {
            String text = String.format(ThemeResources.getString(2427), Integer.valueOf(objects.size()));
            DialogBuilder builder = DialogBuilder.create(this.panel.getContext(), text);
            // When called from SelectionPanel the set is a fresh copy, so later selection changes
            // do not alter what the listener deletes.
            builder.setClickInterceptor(new DeleteConfirmListener(this, objects));
            text = ThemeResources.getString(288);
            ThemeManager.getInstance().getTheme();
            builder.setButtons(text, ThemeResources.getString(261));
            // The positive button, the one that triggers deletion in DeleteConfirmListener, is
            // made the default.
            builder.config.defaultButton = BaseDialog.positiveButtonId;
            builder.showDialog();
        }
    }

    @Override
    public final void onAddClick() {
        SelectListDialog selectListDialog = new SelectListDialog(this.panel.getContext());
        String firstOption = ThemeResources.getString(2424);
        String secondOption = ThemeResources.getString(2426);
        // The provider and the listener get the same two strings, so the chosen entry can be
        // matched back by equality.
        selectListDialog.listProvider = new ActionListProvider(this, firstOption, secondOption);
        selectListDialog.selectionListener = new ActionSelectListener(this, firstOption, secondOption);
        selectListDialog.buildList();
        StatsModel.addCustomStats("skin_add_01");
    }
}
