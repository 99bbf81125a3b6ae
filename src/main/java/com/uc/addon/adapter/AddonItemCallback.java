package com.uc.addon.adapter;

/**
 * Hears a built-in item of an add-on chooser being picked, or an event on it.
 */
public interface AddonItemCallback {
    void onItemSelected(int index);

    void onItemEvent(int index, int event);
}
