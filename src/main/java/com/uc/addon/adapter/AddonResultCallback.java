package com.uc.addon.adapter;

/**
 * Hears what an add-on answered to an action: a URI, or null when there was no answer.
 */
public interface AddonResultCallback {
    void onResult(String result);
}
