package com.uc.browser.webwindow;

/**
 * Runs when the main menu shows: its bookmark item follows the current page.
 */
final class MenuOpenedAction implements Runnable {
    final WebWindowControllerImpl controller;

    MenuOpenedAction(WebWindowControllerImpl controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        controller.refreshBookmarkItem();
    }
}
