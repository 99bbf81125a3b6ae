/*
 * Counts and logs exceptions that callers caught and handled, one call per report with no
 * arguments. Every public entry point passes its own name as the kind to record. Record captures a
 * Throwable at that point so the log carries the caller's stack, updates the shared counter and
 * last-report fields, then writes a warning. The getters read those fields under the same class
 * lock, so a reader sees the count, throwable and kind of one report together.
 */
package com.uc.base.util.assistant;

import android.util.Log;

/**
 * Records exceptions that the code caught and handled. The callers call it from their catch
 * blocks; each entry point names the kind of the report, and every report keeps the stack of the
 * place that made it. The count and the last report can be read back.
 */
public final class ErrorReporter {
    private static final String TAG = "ErrorReporter";
    /**
     * Reports made since the class loaded; nothing here resets it.
     */
    private static int count;
    private static Throwable last;
    private static String lastKind;

    private ErrorReporter() {
    }

    /**
     * The Throwable is built before the lock is taken and is never thrown; it only carries the
     * stack, with the kind as its message. The three fields change inside one block on the class
     * lock, which is the lock the synchronized static getters hold, so getLast and getLastKind
     * cannot come from different reports. Logging stays outside the lock.
     */
    private static void record(String kind) {
        Throwable where = new Throwable(kind);
        synchronized (ErrorReporter.class) {
            count++;
            last = where;
            lastKind = kind;
        }
        Log.w(TAG, kind, where);
    }

    public static synchronized int getCount() {
        return count;
    }

    public static synchronized Throwable getLast() {
        return last;
    }

    public static synchronized String getLastKind() {
        return lastKind;
    }

    public static void report() {
        record("report");
    }

    public static void reportException() {
        record("reportException");
    }

    public static void reportError() {
        record("reportError");
    }

    public static void logHandledException() {
        record("logHandledException");
    }

    public static void logException() {
        record("logException");
    }

    public static void reportCaught() {
        record("reportCaught");
    }

    public static void onCaughtException() {
        record("onCaughtException");
    }

    public static void logCaughtException() {
        record("logCaughtException");
    }

    public static void reportWarning() {
        record("reportWarning");
    }

    public static void logUnexpectedException() {
        record("logUnexpectedException");
    }

    public static void reportCaughtException() {
        record("reportCaughtException");
    }

    public static void reportSilently() {
        record("reportSilently");
    }

    public static void processSilentException() {
        record("processSilentException");
    }

    public static void onException() {
        record("onException");
    }

    public static void reportSilentException() {
        record("reportSilentException");
    }

    public static void handleException() {
        record("handleException");
    }

    public static void onIgnoredException() {
        record("onIgnoredException");
    }

    public static void onHandledException() {
        record("onHandledException");
    }

    public static void reportThrowable() {
        record("reportThrowable");
    }

    public static void logError() {
        record("logError");
    }

    public static void reportIgnored() {
        record("reportIgnored");
    }

    public static void reportHandledException() {
        record("reportHandledException");
    }

    public static void logSilentException() {
        record("logSilentException");
    }

    public static void reportSilent() {
        record("reportSilent");
    }
}
