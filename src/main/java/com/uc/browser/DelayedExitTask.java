package com.uc.browser;

/**
 * Posted a second after InnerUCMobile.finish(): releases everything and ends the process, in case
 * onDestroy has not done it yet (shutdown runs only once).
 */
final class DelayedExitTask implements Runnable {
    final InnerUCMobile owner;

    DelayedExitTask(InnerUCMobile owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.shutdown();
    }
}
