/*
 * Runnable that moves the controller from REGISTERED back to LOGIN; in any other state it does
 * nothing.
 */
package com.MelvaLor.facebook;

final class ShowLoginRunnable implements Runnable {
    final FacebookPushController controller;

    ShowLoginRunnable(FacebookPushController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        if (this.controller.state == FacebookPushState.REGISTERED) {
            this.controller.setState(FacebookPushState.LOGIN);
        }
    }

}
