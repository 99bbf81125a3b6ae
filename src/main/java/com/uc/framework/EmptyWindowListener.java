/*
 * Gives a WindowEventListener whose window, panel, menu and context-menu callbacks do nothing, so
 * subclasses override only the ones they need. A window close is turned into an exit event, and
 * key shortcuts are reported as not handled.
 */
package com.uc.framework;

import android.view.KeyEvent;

import com.uc.framework.core.AbstractHandler;
import com.uc.framework.core.FrameworkContext;
import com.uc.framework.ui.widget.contextmenu.ContextMenuItem;
import com.uc.framework.ui.widget.panel.menupanel.MenuItemView;

public class EmptyWindowListener extends AbstractHandler implements WindowEventListener {
    public EmptyWindowListener(FrameworkContext frameworkContext) {
        super(frameworkContext);
    }

    @Override
    public void onWindowStateChange(byte b) {
    }

    @Override
    public void onContextMenuShow() {
    }

    @Override
    public void onContextMenuHide() {
    }

    @Override
    public void onContextMenuItemClick(ContextMenuItem contextMenuItem, Object obj) {
    }

    @Override
    public void onMenuPanelEvent(MenuItemView menuItemView) {
    }

    @Override
    public void onPanelOpened(BasePanel basePanel) {
    }

    @Override
    public void onPanelClosed(BasePanel basePanel) {
    }

    @Override
    public void onPanelShown(BasePanel basePanel, boolean animated) {
    }

    @Override
    public void onPanelHidden(BasePanel basePanel, boolean animated) {
    }

    @Override
    public void onWindowClose() {
        // Forwards the close to onWindowExitEvent with true, so closing is handled the same way as
        // an exit.
        onWindowExitEvent(true);
    }

    @Override
    public boolean onKeyShortcut(int keyCode, KeyEvent keyEvent) {
        // Returning false reports the shortcut as not consumed.
        return false;
    }
}
