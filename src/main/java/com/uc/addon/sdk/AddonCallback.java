package com.uc.addon.sdk;

/**
 * Hears the outcome of an event sent to an add-on.
 */
public interface AddonCallback {
    void onResult(String event, boolean success);
}
