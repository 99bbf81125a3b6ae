package com.uc.browser.core.skinmgmt;

import com.uc.framework.ui.widget.toolbar.ToolBarConfig;

import java.util.Set;

/**
 * What a skin or wallpaper list tells its owner. The lists and the owners name the callbacks
 * differently; each name hands on to the next, so an owner overrides the one it uses:
 * tapping an old item, loading a missing file, applying an item, adding one, deleting a
 * selection, the tool bar, and entering or leaving the browsing state.
 */
interface PanelCallback {
    default void onSkinTapped(Skinnable item) {
        onItemClick(item);
    }

    default void onItemClick(Skinnable item) {
    }

    default void downloadSkin(Skinnable item) {
        deleteSkin(item);
    }

    default void deleteSkin(Skinnable item) {
        onItemDownload(item);
    }

    default void onItemDownload(Skinnable item) {
    }

    default void applySkin(Skinnable item) {
        removeSkin(item);
    }

    default void removeSkin(Skinnable item) {
        onItemApply(item);
    }

    default void onItemApply(Skinnable item) {
    }

    default void addCustomWallpaper() {
        showAddSkin();
    }

    default void onNothingSelected() {
        onAddClick();
    }

    default void onAddClick() {
        showAddSkin();
    }

    default void showAddSkin() {
    }

    default void onDelete(Set items) {
        showDeleteConfirm(items);
    }

    default void showDeleteConfirm(Set items) {
    }

    default void onToolBarChanged(ToolBarConfig config) {
        bindToolbar(config);
    }

    default void bindToolbar(ToolBarConfig config) {
    }

    default void onEditModeEntered() {
        enterEditMode();
    }

    default void enterEditMode() {
    }

    default void onEditModeExited() {
        exitEditMode();
    }

    default void exitEditMode() {
    }

    default void onPanelShown() {
    }
}
