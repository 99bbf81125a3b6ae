package com.uc.browser.media.mediaplayer;

/**
 * The battery icon states of the control bar, 1-based (ControlBarSwitchMaps reads code - 1).
 */
final class BatteryLevel {
    static final int high = 1;
    static final int medium = 2;
    static final int low = 3;
    static final int charging = 4;

    private BatteryLevel() {
    }
}
