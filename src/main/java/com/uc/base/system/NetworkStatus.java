package com.uc.base.system;

/**
 * The state of the network at one moment.
 */
public final class NetworkStatus {
    public final boolean isConnected;
    public final boolean isWifi;
    /** "wifi", "2g", "3g", "4g", "5g", "unknown", or "none" when not connected. */
    public final String networkType;
    /** The generation of the mobile network: "2G", "2.5G", "2.75G", "3G", "4G"; "WIFI" or "" otherwise. */
    public final String networkClass;

    public NetworkStatus(boolean isConnected, boolean isWifi, String networkType, String networkClass) {
        this.isConnected = isConnected;
        this.isWifi = isWifi;
        this.networkType = networkType;
        this.networkClass = networkClass;
    }
}
