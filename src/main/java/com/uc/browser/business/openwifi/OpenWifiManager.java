/*
 * Reads the active network from ConnectivityManager and classifies it: whether it is connected
 * Wi-Fi, what its mobile subtype is, and which generation that subtype belongs to. getNetworkType
 * feeds getNetworkClass, so Wi-Fi or no network gives type unknown and class 0.
 */
package com.uc.browser.business.openwifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/** The kind of network the device is on: Wi-Fi, or the class of its mobile network. */
public final class OpenWifiManager {
    private OpenWifiManager() {
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated like having no active network, so callers get
        // null rather than an exception.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        // The network must be connected, not just present, and it must be of the Wi-Fi type.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** The TelephonyManager.NETWORK_TYPE_* of the active mobile network, else NETWORK_TYPE_UNKNOWN. */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Wi-Fi, Ethernet or no network all report unknown, because only a mobile network's
        // subtype is returned.
        if (info == null || info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return TelephonyManager.NETWORK_TYPE_UNKNOWN;
        }
        return info.getSubtype();
    }

    /** 1 for 2G, 2 for 3G, 3 for 4G, 4 for 5G, 0 when unknown. */
    public static int getNetworkClass(int networkType) {
        // For example, HSPAP maps to 2 and LTE maps to 3. Subtypes that are not listed, such as
        // GSM or TD-SCDMA, fall through to 0.
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 1;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return 2;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return 3;
            case TelephonyManager.NETWORK_TYPE_NR:
                return 4;
            default:
                return 0;
        }
    }
}
