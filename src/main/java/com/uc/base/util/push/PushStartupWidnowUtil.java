package com.uc.base.util.push;

import android.content.Context;
import android.content.Intent;

import com.uc.base.system.app.AppContextHolder;

/**
 * Brings the browser's window to the front for a push message that arrived while it started.
 */
public final class PushStartupWidnowUtil {
    private PushStartupWidnowUtil() {
    }

    public static void start() {
        Context c = AppContextHolder.getContext();
        if (c == null) {
            return;
        }
        Intent intent = c.getPackageManager().getLaunchIntentForPackage(c.getPackageName());
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("from_push", true);
        c.startActivity(intent);
    }
}
