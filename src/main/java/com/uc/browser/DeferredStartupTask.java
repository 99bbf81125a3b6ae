package com.uc.browser;

/**
 * Second warm-up stage, in the background: settles the statistics of the session before this one
 * and saves what start-up has counted so far.
 */
final class DeferredStartupTask implements Runnable {
    final BrowserController owner;

    DeferredStartupTask(BrowserController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        new UnexpectedStopTask(owner).run();
        new SaveDataTask(owner).run();
    }
}
