package com.uc.storage;

/**
 * Static access to the browser's storage directories.
 */
public final class StoragePaths {
    private StoragePaths() {
    }

    public static String getCacheDir() {
        return StoragePathProvider.getInstance().getCacheDir();
    }
}
