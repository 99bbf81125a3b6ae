/*
 * Checks whether Wi-Fi is connected through OpenWifiManager and fetches the current WifiInfo from
 * the application context's WifiManager. It also maps that connection's security type to a small
 * code.
 */
package com.uc.browser.business.openwifi;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

/** The Wi-Fi connection and the security of the network it is on. */
public final class WifiHelper {
    private WifiHelper() {
    }

    public static boolean isDisconnected(Context context) {
        // A null context counts as disconnected.
        return context == null || !OpenWifiManager.isWifiConnected(context);
    }

    public static WifiInfo getWifiInfo(Context context) {
        // A missing WifiManager gives null instead of connection info.
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifi == null ? null : wifi.getConnectionInfo();
    }

    /** 1 open, 2 WEP, 3 WPA/WPA2 personal, 4 enterprise, 5 WPA3 personal, 0 unknown. */
    public static int getSecurityType(WifiInfo info) {
        // getCurrentSecurityType exists only from API 31, so older devices and a null info both
        // give 0.
        if (info == null || Build.VERSION.SDK_INT < 31) {
            return 0;
        }
        // Any other type, such as OWE or the unknown value, falls through to 0.
        switch (info.getCurrentSecurityType()) {
            case WifiInfo.SECURITY_TYPE_OPEN:
                return 1;
            case WifiInfo.SECURITY_TYPE_WEP:
                return 2;
            case WifiInfo.SECURITY_TYPE_PSK:
                return 3;
            case WifiInfo.SECURITY_TYPE_EAP:
                return 4;
            case WifiInfo.SECURITY_TYPE_SAE:
                return 5;
            default:
                return 0;
        }
    }
}
