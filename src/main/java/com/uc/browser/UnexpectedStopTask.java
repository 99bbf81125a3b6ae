/*
 * Runnable that reports an unexpected stop to StatsModel on whatever thread executes it.
 */
package com.uc.browser;

import com.MelvaLor.model.StatsModel;

final class UnexpectedStopTask implements Runnable {
    final BrowserController owner;

    UnexpectedStopTask(BrowserController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        StatsModel.unexpectedStop();
    }
}
