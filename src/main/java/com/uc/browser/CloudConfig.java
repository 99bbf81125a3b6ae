package com.uc.browser;

import com.uc.business.ucparam.ConfigManager;

/**
 * Reads the remote parameters the server sends (see ConfigManager) as text or as numbers.
 */
public final class CloudConfig {
    private CloudConfig() {
    }

    /** The value of the key, or null when the server never sent it. */
    public static String getValue(String key) {
        return ConfigManager.getInstance().getValue(key);
    }

    /** The value as a number; -1 when it is missing or not a number, which switches a rule off. */
    public static int getInt(String key) {
        String value = getValue(key);
        if (value == null) {
            return -1;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
