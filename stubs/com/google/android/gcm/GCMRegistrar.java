/*
 * Stand-in for the GCM client library's registrar (Google Cloud Messaging registration, outside
 * code, not part of this project). It checks that the device and the manifest can take GCM, asks
 * the device's messaging service (Google Services Framework) for a registration, and keeps the id
 * that comes back to the app's GCMBaseIntentService; no server is reached from here.
 */
package com.google.android.gcm;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;

public final class GCMRegistrar {
    static final String PREFS = "com.google.android.gcm";
    static final String KEY_REGISTRATION_ID = "regId";
    /** Set while a register or unregister request waits for the service's answer. */
    static final String KEY_PENDING = "pending";
    static final String GSF_PACKAGE = "com.google.android.gsf";

    private GCMRegistrar() {
    }

    /** Throws when this device has no messaging service to register with. */
    public static void checkDevice(Context context) {
        if (Build.VERSION.SDK_INT < 8) {
            throw new UnsupportedOperationException("Device must be at least API Level 8 (instead of " + Build.VERSION.SDK_INT + ")");
        }
        try {
            context.getPackageManager().getPackageInfo(GSF_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new UnsupportedOperationException("Device does not have package " + GSF_PACKAGE);
        }
    }

    /** Throws when the app declares no receiver for the service's answers or no GCMBaseIntentService. */
    public static void checkManifest(Context context) {
        Intent registration = new Intent("com.google.android.c2dm.intent.REGISTRATION");
        registration.setPackage(context.getPackageName());
        if (context.getPackageManager().queryBroadcastReceivers(registration, 0).isEmpty()) {
            throw new IllegalStateException("No receiver for action " + registration.getAction());
        }
        if (findServiceClass(context) == null) {
            throw new IllegalStateException("No service extends " + GCMBaseIntentService.class.getName());
        }
    }

    /** Asks the messaging service to register this app for the senders; the answer arrives later. */
    public static void register(Context context, String... senderIds) {
        StringBuilder senders = new StringBuilder();
        for (String senderId : senderIds) {
            if (senders.length() > 0) {
                senders.append(',');
            }
            senders.append(senderId);
        }
        Intent intent = new Intent("com.google.android.c2dm.intent.REGISTER");
        intent.putExtra("sender", senders.toString());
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

    public static boolean isRegistered(Context context) {
        return getRegistrationId(context).length() > 0;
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
        return prefs(context).getBoolean(KEY_PENDING, false) || isRegistered(context);
    }

    static void onAnswered(Context context, String registrationId) {
        prefs(context).edit().putBoolean(KEY_PENDING, false).putString(KEY_REGISTRATION_ID, registrationId).commit();
    }

    /** The app's service that extends GCMBaseIntentService, as its manifest declares it. */
    static String findServiceClass(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES);
            if (info.services != null) {
                for (ServiceInfo service : info.services) {
                    try {
                        if (GCMBaseIntentService.class.isAssignableFrom(Class.forName(service.name))) {
                            return service.name;
                        }
                    } catch (ClassNotFoundException e) {
                        // a declared service that is not on the class path is not ours
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // the app's own package is always there
        }
        return null;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
