package com.uc.browser;

/**
 * What the controller and the start-up steps ask of the browser's main activity.
 */
interface ActivityHost {
    /** Registers the native methods of the activity. */
    void registerSo();

    /** Takes an ActivityInfo.SCREEN_ORIENTATION_* value (the "ScreenSensorMode" setting). */
    void setScreenOrientation(int requestedOrientation);

    /** 0 to 255; a negative value leaves the brightness to the system. */
    void setScreenBrightness(int alpha);
}
