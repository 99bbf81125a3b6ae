/*
 * Keeps one integer position per key in a private shared-preferences file; apply writes it
 * asynchronously.
 */
package com.uc.browser.media.mediaplayer;

import android.content.Context;
import android.content.SharedPreferences;

import com.uc.base.system.app.AppContextHolder;

/**
 * The last list position played per related list, kept across runs.
 */
final class EpisodeHistory {
    private static final String PREFS = "video_episode_history";

    private EpisodeHistory() {
    }

    private static SharedPreferences prefs() {
        Context context = AppContextHolder.context;
        // If there is no application context, there is no store, and save drops the value without
        // error.
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    static void save(String key, int position) {
        SharedPreferences prefs = prefs();
        // A null key is ignored. Saving an existing key replaces its stored position.
        if (prefs != null && key != null) {
            prefs.edit().putInt(key, position).apply();
        }
    }
}
