package com.uc.browser;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a second after start-up finished: registers the system receivers, starts the notification
 * service and runs the post start-up checks, all on the main thread.
 */
final class PostStartupTask implements Runnable {
    final BrowserController owner;

    PostStartupTask(BrowserController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(new ControllerCallTask(owner));
        main.post(new ControllerQueuedTask(owner));
        main.post(new ControllerDeferredTask(owner));
    }
}
