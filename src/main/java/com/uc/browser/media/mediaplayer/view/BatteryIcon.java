package com.uc.browser.media.mediaplayer.view;

/**
 * Battery states of the top bar's battery, 1-based (BatterySwitchMap.icons takes state - 1).
 */
public final class BatteryIcon {
    public static final int low = 1;
    public static final int medium = 2;
    public static final int full = 3;
    public static final int charging = 4;

    private BatteryIcon() {
    }
}
