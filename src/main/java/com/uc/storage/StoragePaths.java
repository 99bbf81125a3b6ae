package com.uc.storage;

/**
 * Static access to the browser's storage directories.
 */
public final class StoragePaths {
    private StoragePaths() {
    }

    /** The directory for logs, without the trailing separator. */
    public static String getLogDir() {
        String dir = StoragePathProvider.getInstance().getLogDir();
        return dir.substring(0, dir.length() - 1);
    }

    public static String getCacheDir() {
        return StoragePathProvider.getInstance().getCacheDir();
    }
}
