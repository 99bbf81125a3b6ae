package com.uc.browser.webwindow;

/**
 * Runs when the main menu shows: its bookmark item follows the current page.
 */
final class MenuOpenedAction implements Runnable {
    final WebWindowController2 controller;

    MenuOpenedAction(WebWindowController2 controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        controller.refreshBookmarkItem();
    }
}
