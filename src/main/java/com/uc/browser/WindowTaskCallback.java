/*
 * Applies the title passed in by WebWindowTasks as the activity's task description label.
 */
package com.uc.browser;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.Build;

import com.uc.browser.webwindow.WebWindowTasks;

/**
 * Writes the title into the activity's recent tasks entry (Android 5 and later).
 */
final class WindowTaskCallback implements WebWindowTasks.Callback {
    final BrowserController owner;

    WindowTaskCallback(BrowserController owner) {
        this.owner = owner;
    }

    @Override
    public final void applyTaskTitle(Activity activity, String title) {
        // setTaskDescription exists from API 21; on older versions the call is skipped and nothing
        // changes.
        if (Build.VERSION.SDK_INT >= 21) {
            activity.setTaskDescription(new ActivityManager.TaskDescription(title));
        }
    }
}
