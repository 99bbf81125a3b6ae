package com.uc.addon.engine;

/**
 * Hears every change of the installed add-ons: added, removed, enabled or disabled.
 */
public interface AddonStateListener {
    void onStateChanged(int state);
}
