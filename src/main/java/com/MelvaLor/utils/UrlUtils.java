package com.MelvaLor.utils;

import android.os.Build;

import org.apache.http.conn.util.PublicSuffixMatcherLoader;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.util.Locale;

/**
 * Small helpers of the engine's network and media code: the data folder, the scrambling of the
 * engine's own data files, time formats and reflection.
 */
public final class UrlUtils {
    /** The key the engine's data files are scrambled with (see encrypt). */
    public static final byte[] cipherKey = "MelvaLor.engine.files".getBytes();

    private static String sDataPath = "";

    private UrlUtils() {
    }

    /** The engine's data folder, ending with '/'. */
    public static void setDataPath(String path) {
        if (path == null) {
            sDataPath = "";
        } else {
            sDataPath = path.endsWith("/") ? path : path + "/";
        }
    }

    public static String getDataPath() {
        return sDataPath;
    }

    /** XORs data with the repeated key; applying it twice gives the data back. */
    public static byte[] encrypt(byte[] data, byte[] key) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ key[i % key.length]);
        }
        return out;
    }

    public static byte[] decrypt(byte[] data, byte[] key) {
        return encrypt(data, key);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                // nothing to do
            }
        }
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /** "m:ss", or "h:mm:ss" from an hour on. */
    public static String formatTime(long millis) {
        long seconds = Math.max(0L, millis) / 1000L;
        long h = seconds / 3600L;
        long m = seconds / 60L % 60L;
        long s = seconds % 60L;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%d:%02d", m, s);
    }

    public static String formatDuration(long millis) {
        return formatTime(millis);
    }

    /** The host's registrable part: "www.example.com" gives "example.com"; "" for no host. */
    public static String extractDomain(String host) {
        if (host == null || host.length() == 0) {
            return "";
        }
        String[] parts = host.split("\\.");
        if (parts.length <= 2) {
            return host;
        }
        String suffix = parts[parts.length - 2] + "." + parts[parts.length - 1];
        return PublicSuffixMatcherLoader.getDefault().matches(suffix) ? parts[parts.length - 3] + "." + suffix : suffix;
    }

    /** The cookie header for host: the "name=value" pairs of cookies, joined by "; ". */
    public static String buildCookies(String cookies, String host) {
        StringBuilder sb = new StringBuilder();
        for (String pair : cookies.split(";")) {
            String p = pair.trim();
            if (p.length() != 0 && p.indexOf('=') > 0) {
                if (sb.length() != 0) {
                    sb.append("; ");
                }
                sb.append(p);
            }
        }
        return sb.toString();
    }

    /** The value of the first field of target (or its superclasses) whose type is type. */
    public static <T> T getFieldOfType(Object target, Class<T> type) {
        if (target == null) {
            return null;
        }
        for (Class c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (type.isAssignableFrom(field.getType())) {
                    try {
                        field.setAccessible(true);
                        return type.cast(field.get(target));
                    } catch (Exception e) {
                        return null;
                    }
                }
            }
        }
        return null;
    }
}
