/*
 * Keeps typed values in one map keyed by the UTF-8 decoding of byte-array keys. Each setter boxes
 * its value and goes through set, which rejects a null key; each getter decodes its key the same
 * way and checks the stored object's type before unboxing. Writing a key again replaces its value,
 * whatever its type.
 */
package com.uc.base.system.platform;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

/**
 * Values the Java side shares with the native part of the browser, by key (UTF-8 bytes). A key
 * holds one value of one type; reading it as another type gives the default (0, false, null).
 */
public class PlatformInfo {
    private final HashMap<String, Object> values = new HashMap<String, Object>();

    /**
     * A null key decodes to null, which set rejects and the getters then find nothing under; the
     * fallback decodes with the platform charset.
     */
    private static String key(byte[] key) {
        if (key == null) {
            return null;
        }
        try {
            return new String(key, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return new String(key);
        }
    }

    public int getInt(byte[] key) {
        Object v = values.get(key(key));
        return v instanceof Integer ? ((Integer) v).intValue() : 0;
    }

    public boolean getBool(byte[] key) {
        Object v = values.get(key(key));
        return v instanceof Boolean && ((Boolean) v).booleanValue();
    }

    public double getDouble(byte[] key) {
        Object v = values.get(key(key));
        return v instanceof Double ? ((Double) v).doubleValue() : 0.0;
    }

    public byte[] getString(byte[] key) {
        Object v = values.get(key(key));
        return v instanceof byte[] ? (byte[]) v : null;
    }

    /**
     * Returns false only for a null key; a null value is stored and later reads as the default.
     */
    private boolean set(byte[] key, Object value) {
        String k = key(key);
        if (k == null) {
            return false;
        }
        values.put(k, value);
        return true;
    }

    public boolean setInt(byte[] key, int value) {
        return set(key, Integer.valueOf(value));
    }

    public boolean setBool(byte[] key, boolean value) {
        return set(key, Boolean.valueOf(value));
    }

    public boolean setDouble(byte[] key, double value) {
        return set(key, Double.valueOf(value));
    }

    public boolean setString(byte[] key, byte[] value) {
        return set(key, value);
    }
}
