package com.uc.browser.webwindow;

/**
 * A tip over the web window that waited for the start: the add-on's tip, or the string id given.
 */
final class DeferredTipRunnable implements Runnable {
    final WebWindowControllerImpl controller;
    final String addonId;
    final int stringId;

    DeferredTipRunnable(WebWindowControllerImpl controller, String addonId, int stringId) {
        this.controller = controller;
        this.addonId = addonId;
        this.stringId = stringId;
    }

    @Override
    public final void run() {
        controller.showAddonTip(addonId, stringId);
    }
}
