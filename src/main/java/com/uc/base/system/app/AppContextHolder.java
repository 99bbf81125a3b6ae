package com.uc.base.system.app;

import android.content.Context;

/**
 * Holds the context of the running process: the application sets it on create, the main activity
 * and the background services set themselves when they start.
 */
public final class AppContextHolder {
    public static Context context;

    private AppContextHolder() {
    }

    public static Context getContext() {
        return context;
    }

    /** The application context behind the held one, or null before any is held. */
    public static Context getAppContext() {
        if (context == null) {
            return null;
        }
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }
}
