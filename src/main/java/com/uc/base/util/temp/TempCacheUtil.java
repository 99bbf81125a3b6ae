package com.uc.base.util.temp;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashSet;
import java.util.Locale;
import java.util.zip.CRC32;

/**
 * Names of cached files: a short hash that keeps long or repeated names apart, and the files a
 * cache path holds.
 */
public final class TempCacheUtil {
    private static final TempCacheUtil instance = new TempCacheUtil();

    private TempCacheUtil() {
    }

    public static TempCacheUtil getInstance() {
        return instance;
    }

    /** An 8-digit hex hash (CRC32) of the name, or "" for an empty one. */
    public static String hashOf(String name) {
        if (name == null || name.length() == 0) {
            return "";
        }
        CRC32 crc = new CRC32();
        try {
            crc.update(name.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            crc.update(name.getBytes());
        }
        return String.format(Locale.ENGLISH, "%08x", crc.getValue());
    }

    public static String extensionOf(String uri) {
        return MimeTypeUtil.getExtension(uri);
    }

    /** The files cached under the path: the file itself, or the files of the folder. */
    public HashSet getPaths(String cachePath) {
        HashSet paths = new HashSet();
        if (cachePath == null) {
            return paths;
        }
        File file = new File(cachePath);
        if (file.isFile()) {
            paths.add(file.getAbsolutePath());
        } else {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (child.isFile()) {
                        paths.add(child.getAbsolutePath());
                    }
                }
            }
        }
        return paths;
    }
}
