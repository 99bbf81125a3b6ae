package com.uc.base.util.value;

/**
 * Reads message values.
 */
public final class ValueUtil {
    private ValueUtil() {
    }

    /** A Boolean as it is, "true"/"1" text or a non-zero number as true; anything else false. */
    public static boolean isTrue(Object value) {
        return toBoolean(value);
    }

    public static boolean toBoolean(Object value) {
        if (value instanceof Boolean) {
            return ((Boolean) value).booleanValue();
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        if (value instanceof String) {
            return "true".equalsIgnoreCase((String) value) || "1".equals(value);
        }
        return false;
    }
}
