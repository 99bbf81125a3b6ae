package com.uc.browser.webwindow;

import android.app.Activity;

/**
 * Keeps the browser's entry in the system's recent tasks in step with the current web window:
 * the source tells the title, the callback applies it to the activity (message 1590 attaches it).
 */
public final class WebWindowTasks {
    public interface Source {
        String getTaskTitle();
    }

    public interface Callback {
        void applyTaskTitle(Activity activity, String title);
    }

    private static Source source;
    private static Callback callback;

    private WebWindowTasks() {
    }

    public static void install(Source taskSource, Callback taskCallback) {
        source = taskSource;
        callback = taskCallback;
    }

    public static void attach(Activity activity) {
        if (activity == null || source == null || callback == null) {
            return;
        }
        String title = source.getTaskTitle();
        if (title != null && title.length() > 0) {
            callback.applyTaskTitle(activity, title);
        }
    }
}
