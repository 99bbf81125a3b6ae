package com.uc.browser.media.cache;

import com.uc.browser.media.cache.download.UrlResolver;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Frees the video cache: deletes, oldest first, the cache directories the manager lets go until
 * there is more than 200 MiB free and less than 300 MiB cached.
 */
final class CacheCleaner {
    private static final long MIN_FREE = 209715200L;
    private static final long MAX_USED = 314572800L;
    final VideoCacheManager manager;

    CacheCleaner(VideoCacheManager manager) {
        this.manager = manager;
    }

    void clean(UrlResolver resolver) {
        File[] dirs = new File(resolver.getCacheDir()).listFiles();
        if (dirs == null) {
            return;
        }
        Arrays.sort(dirs, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                long d = a.lastModified() - b.lastModified();
                return d < 0 ? -1 : (d > 0 ? 1 : 0);
            }
        });
        long used = CacheUsage.getUsedBytes(resolver, false);
        for (File dir : dirs) {
            if (resolver.getAvailableSpace(resolver.getCacheDir()) > MIN_FREE && used < MAX_USED) {
                break;
            }
            if (manager.shouldDelete(dir)) {
                used -= CacheUsage.sizeOf(dir);
                CacheUsage.delete(dir);
            }
        }
    }
}
