package com.uc.base.util.assistant;

import android.os.Looper;
import android.util.Log;

import java.util.Collection;

/**
 * Checks of what the code takes for granted. A failed check is logged with the stack of the place
 * that made it and counted; the program goes on.
 */
public final class UCAssert {
    private static final String TAG = "UCAssert";
    private static int failures;

    private UCAssert() {
    }

    public static synchronized int getFailureCount() {
        return failures;
    }

    public static void fail() {
        fail("assertion failed");
    }

    public static void fail(String message) {
        synchronized (UCAssert.class) {
            failures++;
        }
        Log.e(TAG, message, new Throwable(message));
    }

    public static void mustOk(boolean condition) {
        if (!condition) {
            fail();
        }
    }

    public static void mustOk(boolean condition, String message) {
        if (!condition) {
            fail(message != null ? message : "assertion failed");
        }
    }

    public static void check(boolean condition, String message) {
        mustOk(condition, message);
    }

    public static void mustNotNull(Object value) {
        if (value == null) {
            fail("value is null");
        }
    }

    public static void mustNotNull(Object value, String message) {
        if (value == null) {
            fail(message != null ? message : "value is null");
        }
    }

    /** Fails on a null or empty string or collection. */
    public static void mustNotEmpty(Object value) {
        if (value == null
                || (value instanceof CharSequence && ((CharSequence) value).length() == 0)
                || (value instanceof Collection && ((Collection) value).isEmpty())) {
            fail("value is empty");
        }
    }

    public static void mustInUiThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            fail("not on the UI thread");
        }
    }
}
