package com.uc.browser;

/**
 * Saves the statistics gathered during start-up once the post start-up checks have run.
 */
final class IdleStatsTask implements Runnable {
    final BrowserController owner;

    IdleStatsTask(BrowserController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        new SaveDataTask(owner).run();
    }
}
