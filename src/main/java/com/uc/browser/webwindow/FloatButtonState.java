package com.uc.browser.webwindow;

import android.os.Handler;
import android.os.Looper;

/**
 * State of the floating download button: whether its flight or panel is showing (animating), the
 * task that hides the panel, and the clicks that open the download list (message 1121, tab 1).
 */
final class FloatButtonState {
    final WebWindowControllerImpl controller;
    final PlayMode playMode = new PlayMode(this);
    boolean animating;
    Runnable hideTask;
    private Handler handler;

    FloatButtonState(WebWindowControllerImpl controller) {
        this.controller = controller;
    }

    Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /** Stops a running flight; a shown panel stays until its hide task runs. */
    void refresh() {
        FloatButtonAnimation.cancelCurrent();
    }

    /** Stops the flight and hides the panel at once. */
    void reset() {
        FloatButtonAnimation.cancelCurrent();
        Runnable task = hideTask;
        if (task != null) {
            getHandler().removeCallbacks(task);
            task.run();
        }
        hideTask = null;
        playMode.stop();
    }

    /** The float button was clicked: the panel goes and the download list opens. */
    void openDownloads() {
        reset();
        controller.mDispatcher.sendMessage(1121, 1, 0, null);
    }
}
