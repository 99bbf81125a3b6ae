package com.uc.browser.core.download;

import android.os.StatFs;

import com.uc.base.system.SystemPaths;

import java.io.File;

/** The size and the free space of the storage that downloads go to, read when asked. */
final class StorageStats {
    long totalSize;
    long availableSize;

    static StorageStats getInstance() {
        StorageStats stats = new StorageStats();
        File dir = new File(SystemPaths.getDownloadPath());
        while (dir != null && !dir.exists()) {
            dir = dir.getParentFile();
        }
        if (dir != null) {
            StatFs stat = new StatFs(dir.getPath());
            stats.totalSize = stat.getTotalBytes();
            stats.availableSize = stat.getAvailableBytes();
        }
        return stats;
    }
}
