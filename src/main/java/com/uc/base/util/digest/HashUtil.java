/*
 * Computes MD5 digests and writes them as lower-case hex, two digits per byte. The String overload
 * encodes the text as UTF-8 and hands the bytes to the byte overload. Null input gives null.
 */
package com.uc.base.util.digest;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * MD5 digests as lower-case hex.
 */
public final class HashUtil {
    private HashUtil() {
    }

    public static String hash(byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // The & 0xff turns the signed byte into 0 to 255, so a byte of -1 prints as "ff"
                // rather than a negative number.
                sb.append(String.format(Locale.ENGLISH, "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    public static String hash(String text) {
        if (text == null) {
            return null;
        }
        try {
            return hash(text.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return hash(text.getBytes());
        }
    }
}
