package com.uc.browser.media.mediaplayer.view;

/**
 * Network kinds of the net-type icon, 1-based (NetTypeSwitchMap.values takes type - 1).
 */
final class NetType {
    static final int WIFI = 1;
    static final int MOBILE = 2;
    static final int LOCAL = 3;
    /** Shown until the player reports its network. */
    static final int DEFAULT = WIFI;

    private NetType() {
    }
}
