/*
 * Runnable that moves the controller from LOGIN to REGISTER_PROMPT, and does nothing if the
 * controller has already left LOGIN when it runs.
 */
package com.MelvaLor.facebook;

final class ShowRegisterRunnable implements Runnable {
    final FacebookPushController controller;

    ShowRegisterRunnable(FacebookPushController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        if (this.controller.state == FacebookPushState.LOGIN) {
            this.controller.setState(FacebookPushState.REGISTER_PROMPT);
        }
    }

}
