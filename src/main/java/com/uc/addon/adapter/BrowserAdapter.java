package com.uc.addon.adapter;

/**
 * What the browser hands to the add-ons.
 */
public interface BrowserAdapter {
    /** The text the user selected and chose to hand on. */
    void handleSelectedText(String text);
}
