package com.uc.browser.media.mediaplayer;

/**
 * The network icon states of the control bar, 1-based (ControlBarSwitchMaps reads code - 1).
 */
final class NetworkState {
    static final int wifi = 1;
    static final int mobile = 2;
    static final int local = 3;

    private NetworkState() {
    }
}
