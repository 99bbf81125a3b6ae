package com.uc.base.system;

import android.os.Environment;

import java.io.File;

/**
 * The folders where the browser saves what the user downloads. Each path ends with "/".
 */
public final class SystemPaths {
    private SystemPaths() {
    }

    private static String withSlash(String path) {
        return path.endsWith("/") ? path : path + "/";
    }

    /** The root of the primary storage. */
    public static String getStorageRoot() {
        return withSlash(Environment.getExternalStorageDirectory().getAbsolutePath());
    }

    public static String getSdcardPath() {
        return getStorageRoot();
    }

    /** The download folder of the primary storage. */
    public static String getDefaultDownloadPath() {
        return withSlash(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());
    }

    public static String getDownloadDir() {
        return getDefaultDownloadPath();
    }

    public static String getDownloadPath() {
        return getDefaultDownloadPath();
    }

    public static String getDefaultPath() {
        return getDefaultDownloadPath();
    }

    public static String getStorageDir() {
        return getDefaultDownloadPath();
    }

    public static String getVideoDownloadPath() {
        return getDefaultDownloadPath() + "video/";
    }

    /** Where saved web pages go. */
    public static String getSavePageDir() {
        return getDefaultDownloadPath() + "pages/";
    }

    /** Where saved images go. */
    public static String getSaveDir() {
        return withSlash(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath());
    }

    /** The folder exists (or can be made) and can be written. */
    public static boolean isPathAvailable(String path) {
        if (path == null) {
            return false;
        }
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.isDirectory() && dir.canWrite();
    }
}
