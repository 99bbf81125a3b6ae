package com.uc.browser.webwindow;

import com.uc.addon.sdk.AddonCallback;

/**
 * The controller's answer to an add-on event (handed out by message 1574): an event that reached
 * its add-on shows the add-on's tip over the web window.
 */
final class WebWindowAddonCallback implements AddonCallback {
    final WebWindowControllerImpl controller;

    WebWindowAddonCallback(WebWindowControllerImpl controller) {
        this.controller = controller;
    }

    @Override
    public final void onResult(String event, boolean success) {
        if (success) {
            controller.deferTip(event, 0);
        }
    }
}
