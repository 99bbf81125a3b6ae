package com.uc.framework.ui.widget.helper;

/**
 * Hears the life of the browser's window: started, paused, brought forward, and the back key.
 */
public interface WidgetCallback {
    void onAppStarted();

    void onPause();

    void onPause2();

    void setWindowForeground(boolean foreground);

    void onWindowActivated();

    void onBackKey();
}
