/*
 * Persists a cache download's record as a java.util.Properties text file. save writes every
 * numeric field but only the non-null strings, creating the parent folder first. load fills the
 * fields back, using defaults for keys that are absent or not numeric. A load succeeds only when a
 * url is present, which is how CacheUsage and ShellFactory decide whether a folder's url is in
 * use.
 */
package com.uc.browser.media.cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * The record of a cache download kept as config.dat in its cache directory.
 */
final class TaskConfig {
    String url;
    String resolvedUrl;
    String pageKey;
    String tempName;
    long lastModified;
    /**
     * -1 marks an unknown length; load sets -1 again when the key is missing.
     */
    long contentLength = -1;
    long size;
    long elapsedTime;
    long keyDataPosition;
    int attemptLimit;
    int errorCode;
    int priority;
    /** 1 keeps the directory from the cache cleaner. */
    int status;

    boolean save(File file) {
        Properties p = new Properties();
        // Null strings are omitted, so load reads them back as null.
        put(p, "url", url);
        put(p, "resolvedUrl", resolvedUrl);
        put(p, "pageKey", pageKey);
        put(p, "tempName", tempName);
        p.setProperty("lastModified", String.valueOf(lastModified));
        p.setProperty("contentLength", String.valueOf(contentLength));
        p.setProperty("size", String.valueOf(size));
        p.setProperty("elapsedTime", String.valueOf(elapsedTime));
        p.setProperty("keyDataPosition", String.valueOf(keyDataPosition));
        p.setProperty("attemptLimit", String.valueOf(attemptLimit));
        p.setProperty("errorCode", String.valueOf(errorCode));
        p.setProperty("priority", String.valueOf(priority));
        p.setProperty("status", String.valueOf(status));
        FileOutputStream out = null;
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            out = new FileOutputStream(file);
            p.store(out, null);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }

    boolean load(File file) {
        // A missing path or a directory returns false with no field changed, so the object keeps
        // its earlier values.
        if (file == null || !file.isFile()) {
            return false;
        }
        Properties p = new Properties();
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            p.load(in);
        } catch (IOException e) {
            // A read error also returns before any field is assigned.
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
        url = p.getProperty("url");
        resolvedUrl = p.getProperty("resolvedUrl");
        pageKey = p.getProperty("pageKey");
        tempName = p.getProperty("tempName");
        lastModified = getLong(p, "lastModified", 0);
        contentLength = getLong(p, "contentLength", -1);
        size = getLong(p, "size", 0);
        elapsedTime = getLong(p, "elapsedTime", 0);
        keyDataPosition = getLong(p, "keyDataPosition", 0);
        // Int fields are parsed as long and cast, so 4294967297 becomes 1.
        attemptLimit = (int) getLong(p, "attemptLimit", 0);
        errorCode = (int) getLong(p, "errorCode", 0);
        priority = (int) getLong(p, "priority", 0);
        status = (int) getLong(p, "status", 0);
        // A file without a url still overwrites the other fields before false is returned.
        return url != null;
    }

    private static void put(Properties p, String key, String value) {
        if (value != null) {
            p.setProperty(key, value);
        }
    }

    private static long getLong(Properties p, String key, long def) {
        try {
            String v = p.getProperty(key);
            // A value like 12abc, or one past long range, throws and yields def.
            return v == null ? def : Long.parseLong(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
