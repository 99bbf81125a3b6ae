/*
 * Fills the client and network descriptions sent with server requests, using the application
 * context from AppContextHolder and system values. Each method writes into the object it is given.
 * Without a context, the client's package and version keep their earlier values, and the network
 * counts as none.
 */
package com.uc.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.uc.base.system.app.AppContextHolder;
import com.uc.common.info.ClientInfo;
import com.uc.common.info.NetInfo;

import java.util.Locale;

/**
 * Fills in what requests to the servers tell about the client and its network.
 */
public final class InfoProvider {
    private InfoProvider() {
    }

    public static void fillClientInfo(ClientInfo info) {
        Context context = AppContextHolder.context;
        if (context != null) {
            info.packageName = context.getPackageName();
            try {
                // If the package manager fails, the version is cleared rather than left stale;
                // packageName is already set by then.
                info.version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (Exception e) {
                info.version = null;
            }
        }
        info.os = "android " + Build.VERSION.RELEASE;
        info.model = Build.MODEL;
        info.language = Locale.getDefault().toString();
    }

    public static void fillNetInfo(NetInfo info) {
        Context context = AppContextHolder.context;
        NetworkInfo active = null;
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            active = cm == null ? null : cm.getActiveNetworkInfo();
        }
        // A network that exists but is not connected also reports "none" with no subtype.
        if (active == null || !active.isConnected()) {
            info.type = "none";
            info.subtype = null;
        } else {
            // Any connected type other than Wi-Fi counts as "mobile".
            info.type = active.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
            info.subtype = active.getSubtypeName();
        }
    }
}
