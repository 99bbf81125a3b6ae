package com.uc.browser.launcher;

import android.content.Intent;

/**
 * The intents the browser sends to itself from its notifications and shortcuts.
 */
public final class LauncherIntents {
    public static final String ACTION_INVOKE = "com.MelvaLor.intent.action.INVOKE";

    private LauncherIntents() {
    }

    public static boolean matches(Intent intent) {
        return intent != null && ACTION_INVOKE.equals(intent.getAction());
    }
}
