/*
 * Sums and deletes cache folders by walking them recursively. getUsedBytes treats each child of
 * the resolver's cache directory as one download's folder and adds its sizeOf total; with onlyIdle
 * it first checks that folder's config.dat through the resolver. delete removes a tree children
 * first.
 */
package com.uc.browser.media.cache;

import com.uc.browser.media.cache.download.UrlResolver;

import java.io.File;

/**
 * Measures the bytes the video cache holds on disk.
 */
final class CacheUsage {
    private CacheUsage() {
    }

    /** With onlyIdle, directories of urls in use are not counted. */
    static long getUsedBytes(UrlResolver resolver, boolean onlyIdle) {
        File root = new File(resolver.getCacheDir());
        File[] dirs = root.listFiles();
        long total = 0;
        if (dirs != null) {
            for (File dir : dirs) {
                if (onlyIdle) {
                    TaskConfig config = new TaskConfig();
                    // A folder with no readable config.dat, or with no url in it, fails load and
                    // is still counted.
                    if (config.load(new File(dir, "config.dat")) && resolver.isUrlInUse(config.url)) {
                        continue;
                    }
                }
                total += sizeOf(dir);
            }
        }
        return total;
    }

    static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += sizeOf(child);
            }
        }
        return total;
    }

    static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // Children go first because File.delete fails on a directory that is not empty.
        file.delete();
    }
}
