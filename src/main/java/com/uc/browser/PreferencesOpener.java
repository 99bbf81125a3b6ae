package com.uc.browser;

import android.app.Application;
import android.content.SharedPreferences;

/**
 * Opens a preference file for the application without going back through
 * UCMobileApp.getSharedPreferences, which hands its requests here.
 */
final class PreferencesOpener {
    private final Application app;
    private final String name;
    private final int mode;

    PreferencesOpener(Application app, String name, int mode) {
        this.app = app;
        this.name = name;
        this.mode = mode;
    }

    final SharedPreferences getPreferences() {
        return this.app.getBaseContext().getSharedPreferences(this.name, this.mode);
    }
}
