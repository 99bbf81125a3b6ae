package com.uc.browser.doodle;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Keeps the doodle folder on the memory card, where the doodle, photo and file chooser windows
 * save their pictures.
 */
public final class DoodleManager {
    private static DoodleManager instance;
    Context context;

    public static synchronized DoodleManager getInstance() {
        if (instance == null) {
            instance = new DoodleManager();
        }
        return instance;
    }

    public static void init(Context context) {
        getInstance().context = context.getApplicationContext();
    }

    /** Makes sure the folder exists on the mounted card and returns it. */
    public final File show(Context context) {
        if (this.context == null && context != null) {
            this.context = context.getApplicationContext();
        }
        File dir = new File(Environment.getExternalStorageDirectory(), "UCDownloads/doodle");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
