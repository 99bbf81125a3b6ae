package com.uc.browser.webwindow;

/**
 * Runs on the main thread after WorkTask: the pages of the last run are opened again, or offered
 * in a banner, as the settings say (TabSessionManager.restoreSession).
 */
final class WorkCallback implements Runnable {
    final WebWindowControllerImpl controller;
    /** The state WorkTask read, when the session had none yet. */
    volatile android.os.Bundle loadedState;

    WorkCallback(WebWindowControllerImpl controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        TabSessionManager session = TabSessionManager.getInstance();
        if (session == null) {
            return;
        }
        if (session.savedState == null && this.loadedState != null) {
            session.savedState = this.loadedState;
        }
        session.restoreSession(false);
    }
}
