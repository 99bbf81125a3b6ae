/*
 * Runs reportAnr on its own thread, then wakes the exit thread waiting on the reporter's lock and
 * interrupts the reporter's creating thread.
 */
package com.uc.base.util.stats;

final class NotifyUploadTask implements Runnable {

    final AnrReporter owner;

    NotifyUploadTask(AnrReporter reporter) {
        owner = reporter;
    }

    @Override
    public final void run() {
        owner.reportAnr();

        AnrReporter anrReporter = owner;
        synchronized(anrReporter.lock) {
            anrReporter.lock.notify();
            try {
                anrReporter.thread.interrupt();
            } catch (Throwable t) {
            }
        }
    }
}
