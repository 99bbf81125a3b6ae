package com.uc.browser;

/**
 * Background part of the first warm-up stage: loads the cached business records and hands them
 * to the core.
 */
final class BackgroundInitTask implements Runnable {
    final BrowserController owner;

    BackgroundInitTask(BrowserController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        new CacheLoadTask(owner).run();
    }
}
