package com.uc.framework;

import android.view.KeyEvent;

/**
 * What every window tells the one that listens to it: exit requests, keys it did not use and the
 * states the window stack gives it. WindowEventListener adds the menus and panels.
 */
public interface BaseWindowEventListener {
    void onWindowExitEvent(boolean animated);

    boolean onWindowKeyEvent(int keyCode, KeyEvent event);

    void onWindowStateChange(byte state);
}
