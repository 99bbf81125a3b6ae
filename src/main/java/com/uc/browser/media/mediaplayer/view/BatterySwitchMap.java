package com.uc.browser.media.mediaplayer.view;

/**
 * Maps a battery state (index state - 1) to how BatteryView fills: 1 full, 2 medium, 3 low,
 * 4 charging.
 */
public final class BatterySwitchMap {
    public static final int[] icons = {3, 2, 1, 4};

    private BatterySwitchMap() {
    }
}
