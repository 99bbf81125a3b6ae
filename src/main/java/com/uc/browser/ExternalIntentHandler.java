package com.uc.browser;

import android.content.Intent;

/**
 * Keeps the intent the browser was launched with from outside until the start-up (or a running
 * InnerUCMobile) handles it.
 */
public final class ExternalIntentHandler {
    private static Intent pendingIntent;
    private static boolean intercepted;

    private ExternalIntentHandler() {
    }

    /** Takes the launch intent of the entry activity; a null intent keeps the one waiting. */
    public static void process(Intent intent) {
        if (intent != null) {
            pendingIntent = intent;
        }
    }

    /**
     * True when a handler before the browser (the picture viewer) has already taken the launch
     * intent, so it must not be routed again. The mark holds for one launch and is cleared here.
     */
    public static boolean isIntercepted() {
        boolean value = intercepted;
        intercepted = false;
        return value;
    }

    public static void setIntercepted(boolean value) {
        intercepted = value;
    }

    public static Intent getPendingIntent() {
        return pendingIntent;
    }

    public static void setPendingIntent(Intent intent) {
        pendingIntent = intent;
    }
}
