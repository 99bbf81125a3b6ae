package com.uc.browser.core.feature.ads;

import com.uc.browser.webwindow.WebWindowControllerImpl;

/**
 * Stand-in for the page ad service, which is not rebuilt here: no ad service is present, so the
 * helper is never enabled and the web window controller runs without one.
 */
public final class AdHelper {
    final WebWindowControllerImpl controller;

    public AdHelper(WebWindowControllerImpl controller) {
        this.controller = controller;
    }

    /** Whether an ad service is present: never, in this build. */
    public static boolean isEnabled() {
        return false;
    }
}
