package com.uc.base.util.encoding;

import android.util.Base64;

/**
 * Base64 of bytes, the way URLs and stored data carry them.
 */
public final class EncodingUtil {
    private EncodingUtil() {
    }

    /** Base64 (no line breaks) of the bytes; "" for null. */
    public static String encode(byte[] data) {
        return data == null ? "" : Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static String encodeToString(byte[] data) {
        return encode(data);
    }

    /** The bytes of Base64 text (plain or URL-safe), or null when it is not Base64. */
    public static byte[] decode(String text) {
        if (text == null) {
            return null;
        }
        try {
            return Base64.decode(text.replace('-', '+').replace('_', '/'), Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
