/*
 * Wraps a PushCallback and an application Context as a Runnable, so BackgroundTaskExecutor can run
 * the callback off the caller's thread through FacebookPushManager.runCallback.
 */
package com.MelvaLor.facebook;

import android.content.Context;

final class BackgroundCallbackTask implements Runnable {
    final Context context;
    final FacebookPushManager owner;
    final PushCallback callback;

    BackgroundCallbackTask(FacebookPushManager owner, PushCallback callback, Context context) {
        super();
        this.owner = owner;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void run() {
        FacebookPushManager.runCallback(this.callback, this.context);
    }
}
