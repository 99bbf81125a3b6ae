/*
 * Stand-in for the client of the push service (outside code, not part of this project). It
 * registers nothing with any server; it answers from the registration id kept in its own
 * preferences, which only the push service's client writes when the service registers the device.
 */
package com.ucweb.message;

import android.content.Context;

public final class UcwebRegister {
    private static final String PREFS = "com.ucweb.message";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    private UcwebRegister() {
    }

    public static String getRegistrationId(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_REGISTRATION_ID, "");
    }

    public static boolean isRegistered(Context context) {
        return getRegistrationId(context).length() > 0;
    }
}
