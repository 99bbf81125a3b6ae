package com.uc.browser.stats;

import android.app.Activity;
import android.content.Intent;

import com.uc.base.system.SystemHelper;

/**
 * Notes how the browser was started: the entry activity passes its launch intent, InnerUCMobile
 * passes none. A start from the home-screen icon is marked for the launch statistics.
 */
public final class AppStartHelper {
    public AppStartHelper() {
    }

    public static void start(Activity activity, Intent intent) {
        if (intent != null && Intent.ACTION_MAIN.equals(intent.getAction())
                && intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
            SystemHelper.getInstance().setIsStartFromLauncher(true);
        }
    }
}
