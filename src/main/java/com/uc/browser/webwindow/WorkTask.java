package com.uc.browser.webwindow;

/**
 * Background part of the work after start-up: makes sure the tab session of the last run is read
 * from its file (the first window may have been built before it could be).
 */
final class WorkTask implements Runnable {
    final WebWindowControllerImpl controller;
    final WorkCallback callback;

    WorkTask(WebWindowControllerImpl controller, WorkCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public final void run() {
        TabSessionManager session = TabSessionManager.getInstance();
        if (session != null && session.savedState == null) {
            this.callback.loadedState = TabSessionManager.readStateFromFile();
        }
    }
}
