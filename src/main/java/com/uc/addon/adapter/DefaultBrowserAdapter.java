/*
 * Passes text the user selected in the browser to add-ons. It asks the engine which known add-ons
 * have a receiver for the selected-text action, then sends each one the text as an event.
 */
package com.uc.addon.adapter;

import android.content.Intent;

import com.uc.addon.engine.Addon;
import com.uc.addon.engine.AddonEngine;

/**
 * Hands the browser's events to every add-on that answers them.
 */
public final class DefaultBrowserAdapter implements BrowserAdapter {
    public static final String ACTION_SELECTED_TEXT = "addon.action.SELECTED_TEXT";

    @Override
    public void handleSelectedText(String text) {
        // Null or empty selections return before any package-manager query is made.
        if (text == null || text.length() == 0) {
            return;
        }
        for (Addon addon : AddonEngine.getInstance().queryAddons(new Intent(ACTION_SELECTED_TEXT))) {
            addon.sendEvent("event_selected_text", text, null);
        }
    }
}
