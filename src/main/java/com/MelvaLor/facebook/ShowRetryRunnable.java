/*
 * Runnable that switches the controller from LOGIN to RETRY; any other current state is left
 * unchanged.
 */
package com.MelvaLor.facebook;

final class ShowRetryRunnable implements Runnable {
    final FacebookPushController controller;

    ShowRetryRunnable(FacebookPushController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        if (this.controller.state == FacebookPushState.LOGIN) {
            this.controller.setState(FacebookPushState.RETRY);
        }
    }

}
