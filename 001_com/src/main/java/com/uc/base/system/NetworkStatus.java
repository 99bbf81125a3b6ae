package com.uc.base.system;

/**
 * The state of the network at one moment.
 */
public final class NetworkStatus {
    public final boolean isConnected;
    public final boolean isWifi;
    /** "wifi", "2g", "3g", "4g", "5g", "unknown", or "none" when not connected. */
    public final String networkType;

    public NetworkStatus(boolean isConnected, boolean isWifi, String networkType) {
        this.isConnected = isConnected;
        this.isWifi = isWifi;
        this.networkType = networkType;
    }
}
