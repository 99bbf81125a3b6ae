package com.uc.browser.webwindow;

/**
 * Runs once, after the first page of the run has loaded: the tab session is saved, so a crash
 * after this point can still offer the page again.
 */
final class FirstLoadTask implements Runnable {
    final WebWindowControllerImpl controller;

    FirstLoadTask(WebWindowControllerImpl controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        TabSessionManager session = TabSessionManager.getInstance();
        if (session != null) {
            session.postSaveState();
        }
    }
}
