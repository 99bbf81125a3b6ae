package com.uc.framework.ui.widget.panel;

/**
 * The listener a panel is made for (PanelManager.getPanel); the panel tells it of its events
 * through the listener's other interfaces.
 */
public interface PanelCallback {
}
