package com.uc.browser.media.mediaplayer;

/**
 * Icon cases of the status refresh: batteryLevels (BatteryLevel - 1) gives 1 low, 2 medium,
 * 3 full, 4 charging; networkStates (NetworkState - 1) gives 2 local, 3 wifi, 4 mobile.
 */
final class ControlBarSwitchMaps {
    static final int[] batteryLevels = {3, 2, 1, 4};
    static final int[] networkStates = {3, 4, 2};

    private ControlBarSwitchMaps() {
    }
}
