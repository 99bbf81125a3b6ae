package com.uc.addon.adapter;

/**
 * Hears the browser's windows being added, so that the add-ons know them.
 */
public interface WindowSwitcher {
    void onWindowAdded(int windowId, boolean foreground);

    void onWindowRemoved(int windowId);
}
