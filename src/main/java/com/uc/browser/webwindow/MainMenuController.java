package com.uc.browser.webwindow;

import android.view.View;

import com.MelvaLor.model.SettingModel;
import com.uc.framework.BasePanel;
import com.uc.framework.MenuPanelBase;
import com.uc.framework.ui.widget.panel.menupanel.MenuItemView;

/**
 * The main menu of the web windows (panel 1 of the panel manager): made on first use, shown and
 * hidden over the current window, and kept in step with the modes its items show (no footmark,
 * pictures, zoom, full screen). onOpen runs when it shows, onClose when it goes away, and a
 * one-time callback after the next close.
 */
final class MainMenuController {
    static final int MENU_PANEL_ID = 1;

    final WebWindowControllerImpl owner;
    final Runnable onOpen;
    final Runnable onClose;
    private MenuPanelBase panel;
    private boolean expanded;
    boolean noFootmark;
    boolean fullScreen;
    boolean zoomMode;
    boolean zoomLayout;
    private Runnable closedCallback;

    MainMenuController(WebWindowControllerImpl owner, Runnable onOpen, Runnable onClose) {
        this.owner = owner;
        this.onOpen = onOpen;
        this.onClose = onClose;
    }

    final boolean isInitialized() {
        return panel != null;
    }

    /** Makes the menu panel (or takes the one the panel manager has). */
    final void initialize() {
        BasePanel existing = owner.mPanelManager.getPanel(MENU_PANEL_ID);
        if (existing == null) {
            existing = owner.mPanelManager.createPanel(MENU_PANEL_ID, owner);
        }
        panel = existing instanceof MenuPanelBase ? (MenuPanelBase) existing : null;
        if (panel != null) {
            resetSettings();
        }
    }

    final BasePanel getPanel() {
        return panel;
    }

    final boolean isShowing() {
        return panel != null && panel.isShowing();
    }

    final boolean isVisible() {
        return isShowing();
    }

    final boolean isOpened() {
        return isShowing();
    }

    final boolean isActive() {
        return isInitialized() && isShowing();
    }

    final boolean canDismiss() {
        return isShowing();
    }

    /** Brings the items up to date before the menu shows. */
    final void prepare() {
        if (!isInitialized()) {
            initialize();
        }
        if (panel != null) {
            panel.onFullScreenChanged(fullScreen);
            panel.updateMenuState();
        }
    }

    final void show() {
        prepare();
        if (panel != null) {
            owner.mPanelManager.show(MENU_PANEL_ID, true);
            if (onOpen != null) {
                onOpen.run();
            }
        }
    }

    final void hide(boolean animated) {
        if (panel == null) {
            return;
        }
        boolean wasShowing = panel.isShowing();
        owner.mPanelManager.hide(MENU_PANEL_ID, animated);
        if (wasShowing) {
            if (onClose != null) {
                onClose.run();
            }
            Runnable callback = closedCallback;
            closedCallback = null;
            if (callback != null) {
                callback.run();
            }
        }
    }

    final void hide() {
        hide(true);
    }

    final void dismiss() {
        hide(false);
    }

    final void close() {
        hide(true);
    }

    /** Runs once after the menu has next gone away. */
    final void setOnClosedCallback(Runnable callback) {
        if (isShowing()) {
            closedCallback = callback;
        } else if (callback != null) {
            callback.run();
        }
    }

    /** Drops the panel; the next use makes it again (the theme or language changed). */
    final void release() {
        if (panel != null) {
            owner.mPanelManager.removePanel(MENU_PANEL_ID);
        }
        panel = null;
    }

    final void reset() {
        expanded = false;
        closedCallback = null;
    }

    /** Takes the modes from the settings again. */
    final void resetSettings() {
        noFootmark = SettingModel.getBooleanValueByKey("IsNoFootmark");
        fullScreen = SettingModel.isFullScreenMode();
        refreshImageMode();
    }

    final boolean isExpanded() {
        return expanded;
    }

    final void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    final void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        if (panel != null) {
            panel.onFullScreenChanged(fullScreen);
        }
    }

    final void setNoFootmark(boolean noFootmark) {
        this.noFootmark = noFootmark;
        refreshItems();
    }

    /** The picture-mode item follows the setting. */
    final void refreshImageMode() {
        refreshItems();
    }

    final void setZoomLayout(boolean zoomLayout) {
        this.zoomLayout = zoomLayout;
        refreshItems();
    }

    final void setZoomMode(boolean zoomMode) {
        this.zoomMode = zoomMode;
        refreshItems();
    }

    final void showButton(int itemId) {
        setItemVisible(itemId, true);
    }

    final void hideButton(int itemId) {
        setItemVisible(itemId, false);
    }

    private void setItemVisible(int itemId, boolean visible) {
        if (panel == null || panel.menuInfo == null) {
            return;
        }
        MenuItemView item = panel.menuInfo.findItem(itemId);
        if (item != null) {
            item.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void refreshItems() {
        if (panel != null) {
            panel.updateMenuState();
        }
    }

    /** The smart-reader item follows its setting. */
    final void updateSmartReader() {
        refreshItems();
    }
}
