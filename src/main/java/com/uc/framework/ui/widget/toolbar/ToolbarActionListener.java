package com.uc.framework.ui.widget.toolbar;

/**
 * Hears the actions of a window's tool bar: the menu button, and the selection actions of list
 * windows. A listener overrides the actions it has.
 */
public interface ToolbarActionListener {
    default void onMenuClick(int id) {
    }

    default void onSelectAll() {
    }

    default void onCancel() {
    }

    default void onRemoveSelected() {
    }

    default void onPlaySelected() {
    }

    default void onRefreshToolbar() {
    }

    default void onShareClicked() {
    }

    default void onRefreshClicked() {
    }

    default void onPrimaryAction() {
    }

    default void onFeatureClicked() {
    }

    default void onOptionSelected() {
    }

    default boolean isFeatureEnabled() {
        return false;
    }

    default boolean isPanelShown() {
        return false;
    }

    default void enterImmersiveMode() {
    }

    default void applySystemUi(boolean fullscreen) {
    }

    default void refreshPanelState() {
    }

    default void hideOverlay() {
    }
}
