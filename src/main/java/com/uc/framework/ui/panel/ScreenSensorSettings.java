package com.uc.framework.ui.panel;

/**
 * Keeps the screen orientation mode (an ActivityInfo.SCREEN_ORIENTATION value: -1 as the sensor
 * turns, 0 landscape, 1 portrait) and applies it.
 */
public interface ScreenSensorSettings {
    void setScreenSensorMode(int mode);

    int getScreenSensorMode();

    void applyScreenSensorMode(int mode);

    /** The mode the choice dialog checks when it opens. */
    default int getCurrentMode() {
        return getScreenSensorMode();
    }
}
