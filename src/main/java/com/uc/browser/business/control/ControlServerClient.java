package com.uc.browser.business.control;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

/**
 * Stand-in for the client of the browser's control server, which is not part of this build: the
 * build report (package and architecture tag) is kept in the "control_server" preferences
 * instead of being sent.
 */
public final class ControlServerClient {
    static final String FILE = "control_server";
    public final Context context;
    /** "a", or "ax86" on an x86 device. */
    public String archTag = "a";

    public ControlServerClient(Context context) {
        this.context = context;
    }

    public static boolean isX86() {
        String[] abis = Build.SUPPORTED_ABIS;
        return abis != null && abis.length > 0 && abis[0] != null && abis[0].startsWith("x86");
    }

    /** Records the report of this build and when it was made. */
    final void report(String packageName) {
        SharedPreferences prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        prefs.edit().putString("package", packageName).putString("arch", archTag)
                .putLong("reported_at", System.currentTimeMillis()).apply();
    }
}
