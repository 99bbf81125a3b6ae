/*
 * Classifies the active network into the five type codes by asking the platform's
 * ConnectivityManager through the engine's context. The single instance's networkType is read
 * again by both getInstance and getNetworkType, so callers see the state at call time whenever the
 * engine is available.
 */
package com.MelvaLor.Network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.MelvaLor.webkit.UCMobileWebKit;

/**
 * The network the engine is on, read again at each getInstance: 0 none, 1 2G, 2 3G or 4G mobile,
 * 3 Wi-Fi, 4 other (ethernet).
 */
public final class NetworkInfoCore {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_2G = 1;
    public static final int TYPE_MOBILE = 2;
    public static final int TYPE_WIFI = 3;
    public static final int TYPE_OTHER = 4;

    private static final NetworkInfoCore sInstance = new NetworkInfoCore();
    /**
     * Public and mutable; it starts at TYPE_NONE and keeps its last value whenever refresh returns
     * early.
     */
    public int networkType = TYPE_NONE;

    private NetworkInfoCore() {
    }

    public static NetworkInfoCore getInstance() {
        sInstance.refresh();
        return sInstance;
    }

    public int getNetworkType() {
        refresh();
        return networkType;
    }

    /** Reads the network again; stays as it was while the engine has no context yet. */
    void refresh() {
        UCMobileWebKit webKit = UCMobileWebKit.getInstance();
        // Without the engine there is no context to ask, so the previous type stays.
        if (webKit == null) {
            return;
        }
        Context context = webKit.context;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        // A network that is present but not connected counts as none.
        if (info == null || !info.isConnected()) {
            networkType = TYPE_NONE;
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            networkType = TYPE_WIFI;
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            // The five listed subtypes give TYPE_2G; every other mobile subtype, unknown ones
            // included, gives TYPE_MOBILE.
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    networkType = TYPE_2G;
                    break;
                default:
                    networkType = TYPE_MOBILE;
                    break;
            }
        } else {
            // Any connected network that is neither Wi-Fi nor mobile, such as ethernet, lands
            // here.
            networkType = TYPE_OTHER;
        }
    }
}
