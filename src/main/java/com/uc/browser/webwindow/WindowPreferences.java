package com.uc.browser.webwindow;

import java.util.HashMap;

/**
 * Switches the browser keeps while it runs (off-network mode "OFFNET_EANBLE" and "OFFNET_ON", the
 * background timer "BGTimer"). An unset switch reads false.
 */
public final class WindowPreferences {
    private static WindowPreferences instance;
    private final HashMap<String, Boolean> values = new HashMap<String, Boolean>();

    public static synchronized WindowPreferences getInstance() {
        if (instance == null) {
            instance = new WindowPreferences();
        }
        return instance;
    }

    public final synchronized void setBoolean(String key, boolean value) {
        this.values.put(key, value);
    }

    public final synchronized Boolean getBoolean(String key) {
        Boolean value = this.values.get(key);
        return value != null ? value : Boolean.FALSE;
    }

    /** True when the switch is on. */
    public final boolean isSet(String key) {
        return getBoolean(key);
    }
}
