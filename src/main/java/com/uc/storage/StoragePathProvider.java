package com.uc.storage;

import android.os.Environment;

import com.uc.GlobalConst;

import java.io.File;

/**
 * Where the browser keeps its working files: under the app's data directory, or on external
 * storage when asked. Each path ends with a separator.
 */
public final class StoragePathProvider {
    private static final StoragePathProvider INSTANCE = new StoragePathProvider();

    private StoragePathProvider() {
    }

    public static StoragePathProvider getInstance() {
        return INSTANCE;
    }

    public String getDataPath(boolean external) {
        String base;
        if (external && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            base = Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            base = GlobalConst.gDataDir;
        }
        return ensure(base + "/UCMobile/");
    }

    public String getLogDir() {
        return ensure(GlobalConst.gDataDir + "/UCMobile/log/");
    }

    public String getCacheDir() {
        return ensure(GlobalConst.gDataDir + "/UCMobile/cache/");
    }

    private static String ensure(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return path;
    }
}
