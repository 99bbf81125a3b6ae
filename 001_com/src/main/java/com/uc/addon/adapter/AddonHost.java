package com.uc.addon.adapter;

/**
 * What an add-on may ask of the browser: to act on one of its numbered messages.
 */
public interface AddonHost {
    void sendMessage(int what, Object obj);
}
