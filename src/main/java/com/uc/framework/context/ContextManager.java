package com.uc.framework.context;

import android.content.Context;

/**
 * Holds the application context for framework code that has no activity at hand.
 */
public final class ContextManager {
    private static Context sContext;
    private static boolean sEnabled;

    private ContextManager() {
    }

    public static void init(Context context) {
        sContext = context;
    }

    public static void setEnabled(boolean enabled) {
        sEnabled = enabled;
    }

    public static boolean isEnabled() {
        return sEnabled;
    }

    public static Context getContext() {
        return sContext;
    }
}
