package com.uc.browser;

import android.app.Application;

import com.MelvaLor.model.SettingFlags;

/**
 * First work of the application: the flag store must be readable before any start-up step or
 * service reads a flag.
 */
final class AppInitializer {
    AppInitializer(Application app) {
        SettingFlags.init(app.getApplicationContext());
    }
}
