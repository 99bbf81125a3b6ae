package com.uc.browser.webwindow;

/**
 * Runs when the main menu goes away: the other panels close and the title bar is reset.
 */
final class MenuClosedAction implements Runnable {
    final WebWindowControllerImpl controller;

    MenuClosedAction(WebWindowControllerImpl controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        controller.onMenuDismiss();
    }
}
