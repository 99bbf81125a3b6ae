/*
 * Stand-in for the C2DM client library (Google's cloud-to-device messaging registration, outside
 * code, not part of this project). It asks the device's messaging service (Google Services
 * Framework) for a registration and keeps the id that comes back to C2DMBaseReceiver; no server is
 * reached from here.
 */
package com.google.android.c2dm;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

public final class C2DMessaging {
    static final String PREFS = "com.google.android.c2dm";
    static final String KEY_REGISTRATION_ID = "dm_registration";
    /** Set while a register or unregister request waits for the service's answer. */
    static final String KEY_PENDING = "pending";
    static final String GSF_PACKAGE = "com.google.android.gsf";

    private C2DMessaging() {
    }

    /** Asks the messaging service to register this app for the sender; the answer arrives later. */
    public static void register(Context context, String senderId) {
        Intent intent = new Intent("com.google.android.c2dm.intent.REGISTER");
        intent.putExtra("sender", senderId);
        send(context, intent);
    }

    /** Asks the messaging service to drop this app's registration; the answer arrives later. */
    public static void unregister(Context context) {
        send(context, new Intent("com.google.android.c2dm.intent.UNREGISTER"));
    }

    /** The id the service gave, or "" when there is none. */
    public static String getRegistrationId(Context context) {
        return prefs(context).getString(KEY_REGISTRATION_ID, "");
    }

    private static void send(Context context, Intent intent) {
        intent.setPackage(GSF_PACKAGE);
        // The service learns which app asks from this pending intent.
        int flags = Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0;
        intent.putExtra("app", PendingIntent.getBroadcast(context, 0, new Intent(), flags));
        prefs(context).edit().putBoolean(KEY_PENDING, true).commit();
        if (context.startService(intent) == null) {
            prefs(context).edit().putBoolean(KEY_PENDING, false).commit();
            throw new IllegalStateException("no messaging service on this device");
        }
    }

    /** True while this library has a request out or holds an id, so its answers and messages are ours. */
    static boolean isInUse(Context context) {
        return prefs(context).getBoolean(KEY_PENDING, false) || getRegistrationId(context).length() > 0;
    }

    static void onAnswered(Context context, String registrationId) {
        prefs(context).edit().putBoolean(KEY_PENDING, false).putString(KEY_REGISTRATION_ID, registrationId).commit();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
