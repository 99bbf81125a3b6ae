package com.uc.browser.core.setting.view;

import com.uc.framework.WindowEventListener;

/** The owner of the settings windows: reads values for display, applies changes, runs actions. */
public interface SettingCallback extends WindowEventListener {
    String getSettingValue(String key);

    void onSettingChanged(String key, String value);

    /** Runs the settings action with the id; data is the row's anchor or the action's argument. */
    void handleMenuAction(int action, Object data);
}
