/*
 * Runs reportAnr on a background executor without waking any waiting thread.
 */
package com.uc.base.util.stats;

final class UploadTask implements Runnable {

    final AnrReporter owner;

    UploadTask(AnrReporter reporter) {
        owner = reporter;
    }

    @Override
    public final void run() {
        owner.reportAnr();
    }
}
