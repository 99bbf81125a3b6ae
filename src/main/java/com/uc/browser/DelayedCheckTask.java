package com.uc.browser;

/**
 * A minute after start-up: asks the control server about this build.
 */
final class DelayedCheckTask implements Runnable {
    final BrowserController owner;

    DelayedCheckTask(BrowserController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        new BuildInfoTask(owner).run();
    }
}
