package com.uc.browser.storage;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The storage roots the file lists start from: the primary external storage when mounted, then
 * the secondary ones the system names (SECONDARY_STORAGE) that can be read.
 */
public final class StorageManager {
    private static StorageManager instance;

    public static synchronized StorageManager getInstance() {
        if (instance == null) {
            instance = new StorageManager();
        }
        return instance;
    }

    public final List getRootPaths() {
        ArrayList roots = new ArrayList();
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            roots.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        }
        String secondary = System.getenv("SECONDARY_STORAGE");
        if (secondary != null) {
            for (String path : secondary.split(":")) {
                File dir = new File(path);
                if (path.length() > 0 && dir.isDirectory() && dir.canRead() && !roots.contains(dir.getAbsolutePath())) {
                    roots.add(dir.getAbsolutePath());
                }
            }
        }
        return roots;
    }
}
