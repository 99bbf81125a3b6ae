/*
 * Adapts the platform's geolocation callback to GeolocationPrompt and passes the origin, the allow
 * answer and the retain flag straight through.
 */
package com.uc.browser.webwindow;

import android.webkit.GeolocationPermissions;

/**
 * Answers the platform's location question.
 */
final class GeolocationCallbackWrapper implements GeolocationPrompt {
    private final GeolocationPermissions.Callback callback;

    GeolocationCallbackWrapper(GeolocationPermissions.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void invoke(String origin, boolean allow, boolean retain) {
        this.callback.invoke(origin, allow, retain);
    }
}
