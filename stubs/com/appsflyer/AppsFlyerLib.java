/*
 * Stand-in for the AppsFlyer attribution SDK (an outside ad and attribution service, not part of
 * this project). It keeps what the app hands it and sends nothing anywhere: no attribution server
 * is reached, so no conversion data ever arrives for the listener.
 */
package com.appsflyer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AppsFlyerLib extends BroadcastReceiver {
    private static final String PREFS = "appsflyer-data";

    private static String devKey;
    private static a_2 conversionListener;

    /** Sets the developer key the tracking runs under. */
    public static void b(String key) {
        devKey = key;
    }

    /** Keeps the listener for install conversion data. */
    public static void a(a_2 listener) {
        conversionListener = listener;
    }

    /** Starts tracking for this launch: counts it locally, under the key set before. */
    public static void a(Context context) {
        if (devKey == null) {
            throw new IllegalStateException("no developer key set");
        }
        android.content.SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        prefs.edit().putInt("launchCounter", prefs.getInt("launchCounter", 0) + 1).commit();
    }

    /** Keeps the install referrer that the store broadcasts. */
    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        if (referrer != null) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("referrer", referrer).commit();
        }
    }
}
