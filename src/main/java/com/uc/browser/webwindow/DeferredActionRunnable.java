package com.uc.browser.webwindow;

/**
 * An add-on's action that waited for the start (message 1444): the add-on's tip shows; a locked
 * action keeps it until the user closes it.
 */
final class DeferredActionRunnable implements Runnable {
    final WebWindowControllerImpl controller;
    final boolean locked;
    final String addonId;

    DeferredActionRunnable(WebWindowControllerImpl controller, boolean locked, String addonId) {
        this.controller = controller;
        this.locked = locked;
        this.addonId = addonId;
    }

    @Override
    public final void run() {
        controller.showAddonTip(addonId, 0, locked);
    }
}
