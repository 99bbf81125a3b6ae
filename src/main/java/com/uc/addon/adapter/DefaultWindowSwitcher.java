package com.uc.addon.adapter;

import java.util.ArrayList;

/**
 * Keeps the ids of the open windows, in the order they were opened, and which one is in front.
 */
public final class DefaultWindowSwitcher implements WindowSwitcher {
    private final ArrayList<Integer> windows = new ArrayList<Integer>();
    private int currentId = -1;

    @Override
    public synchronized void onWindowAdded(int windowId, boolean foreground) {
        if (!windows.contains(windowId)) {
            windows.add(windowId);
        }
        if (foreground) {
            currentId = windowId;
        }
    }

    @Override
    public synchronized void onWindowRemoved(int windowId) {
        windows.remove(Integer.valueOf(windowId));
        if (currentId == windowId) {
            currentId = windows.isEmpty() ? -1 : windows.get(windows.size() - 1);
        }
    }

    public synchronized int getCurrentId() {
        return currentId;
    }

    public synchronized ArrayList<Integer> getWindowIds() {
        return new ArrayList<Integer>(windows);
    }
}
