package com.uc.framework.ui.widget.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.uc.base.system.app.AppContextHolder;

/**
 * Shows the browser's toasts, one at a time: each new toast replaces the one on screen. A duration
 * of 0 is short and 1 is long; any other value is a time in milliseconds after which the toast is
 * taken down. Callers may be on any thread; the toast is shown on the main thread.
 */
public final class ToastManager {
    public static final byte TYPE_TEXT = 0;
    public static final byte TYPE_PERSISTENT = 1;
    public static final byte TYPE_VIEW = 2;

    /** How long a long toast stays; a persistent toast is shown again after it. */
    private static final int LONG_DELAY = 3500;

    private static ToastManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Toast current;
    private byte currentType = TYPE_TEXT;
    private String persistentText;

    private final Runnable cancelTask = new Runnable() {
        @Override
        public void run() {
            cancel();
        }
    };

    private final Runnable repeatTask = new Runnable() {
        @Override
        public void run() {
            if (currentType == TYPE_PERSISTENT && persistentText != null) {
                showNow(TYPE_PERSISTENT, persistentText, null, 1);
            }
        }
    };

    private ToastManager() {
    }

    public static synchronized ToastManager getInstance() {
        if (instance == null) {
            instance = new ToastManager();
        }
        return instance;
    }

    public void show(String text) {
        show(TYPE_TEXT, text, null, 0);
    }

    public void show(String text, int duration) {
        show(TYPE_TEXT, text, null, duration);
    }

    public void showToast(String text, int duration) {
        show(TYPE_TEXT, text, null, duration);
    }

    /** Shows the text until the next toast replaces it or cancel() takes it down. */
    public void showPersistent(String text) {
        show(TYPE_PERSISTENT, text, null, 1);
    }

    /** Shows the view when one is given, else the text. */
    public void show(final byte type, final String text, final View view, final int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(type, text, view, duration);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showNow(type, text, view, duration);
                }
            });
        }
    }

    public void cancel() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    cancel();
                }
            });
            return;
        }
        handler.removeCallbacks(cancelTask);
        handler.removeCallbacks(repeatTask);
        persistentText = null;
        if (current != null) {
            current.cancel();
            current = null;
        }
    }

    private void showNow(byte type, String text, View view, int duration) {
        Context context = AppContextHolder.getAppContext();
        if (context == null || (text == null && view == null)) {
            return;
        }
        handler.removeCallbacks(cancelTask);
        handler.removeCallbacks(repeatTask);
        if (current != null) {
            current.cancel();
        }
        int length = (duration == 1 || duration > 2000) ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        Toast toast;
        if (view != null) {
            toast = new Toast(context);
            toast.setView(view);
            toast.setDuration(length);
        } else {
            toast = Toast.makeText(context, text, length);
        }
        current = toast;
        currentType = type;
        persistentText = type == TYPE_PERSISTENT ? text : null;
        toast.show();
        if (type == TYPE_PERSISTENT) {
            handler.postDelayed(repeatTask, LONG_DELAY);
        } else if (duration > 1) {
            handler.postDelayed(cancelTask, duration);
        }
    }
}
