package com.uc.browser;

/**
 * Saves the statistics and input history shortly after the browser went to the background, where
 * the system may end it without notice.
 */
final class PauseDelayedTask implements Runnable {
    final BrowserController owner;

    PauseDelayedTask(BrowserController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (!this.owner.foreground) {
            new SaveDataTask(this.owner).run();
        }
    }
}
