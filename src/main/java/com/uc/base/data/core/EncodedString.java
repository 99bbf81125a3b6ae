/*
 * Holds text as its UTF-8 bytes: fromString encodes, toString decodes, and equals and hashCode
 * compare byte content, so two instances with the same bytes match as map keys.
 */
package com.uc.base.data.core;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * A string field kept as its UTF-8 bytes, as structs store it.
 */
public final class EncodedString {
    private final byte[] bytes;

    public EncodedString(byte[] bytes) {
        // A null array becomes an empty one, so getBytes, toString and hashCode never meet null.
        this.bytes = bytes != null ? bytes : new byte[0];
    }

    public static EncodedString fromString(String s) {
        if (s == null) {
            // Null in gives null out, which Struct.setValue then treats as clearing the field.
            return null;
        }
        try {
            return new EncodedString(s.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return new EncodedString(s.getBytes());
        }
    }

    public byte[] getBytes() {
        return bytes;
    }

    @Override
    public String toString() {
        try {
            return new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return new String(bytes);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EncodedString && Arrays.equals(bytes, ((EncodedString) o).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
