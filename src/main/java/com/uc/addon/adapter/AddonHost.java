package com.uc.addon.adapter;

import com.uc.framework.AbstractContainer;

/**
 * What an add-on may ask of the browser: to act on one of its numbered messages, and the window
 * that is active now.
 */
public interface AddonHost {
    void sendMessage(int what, Object obj);

    /** The window on top, or null when there is none. */
    AbstractContainer getActiveWindow();
}
