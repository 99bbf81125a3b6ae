package com.MelvaLor.facebook;

/**
 * The Facebook cookies changed (for one, the user was signed out): the login state is read again.
 */
final class CookieChangedRunnable implements Runnable {
    final FacebookPushController controller;

    CookieChangedRunnable(FacebookPushController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        this.controller.onChanged();
    }
}
