package com.uc.browser.webwindow;

/**
 * The answer to a page asking for the device's location: allowed or not, and whether the answer
 * is kept for the origin.
 */
public interface GeolocationPrompt {
    void invoke(String origin, boolean allow, boolean retain);
}
