package com.uc.browser.core.window.panel;

/** A settings panel's owner: reads a setting for display and saves one the user changed. */
public interface PanelCallbacks {
    String getSettingValue(String key);

    void onSettingSaved(String key, String value);
}
