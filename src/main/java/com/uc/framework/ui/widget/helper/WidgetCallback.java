package com.uc.framework.ui.widget.helper;

/**
 * Hears the life of the browser's window: started, paused, brought forward, and the back key.
 */
public interface WidgetCallback {
    void onAppStarted();

    void onPause();

    /** Asks the browser controller, by message 1497, to register its protocol handlers (once). */
    void registerProtocolHandlers();

    void setWindowForeground(boolean foreground);

    void onWindowActivated();

    void onBackKey();
}
