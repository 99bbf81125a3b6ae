package com.MelvaLor.facebook;

/**
 * Brings the push registration up to date with the server.
 */
final class SyncRequestRunnable implements Runnable {
    final FacebookPushController controller;

    SyncRequestRunnable(FacebookPushController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        FacebookPushManager.getInstance().refreshRegistration(this.controller.mContext);
    }
}
