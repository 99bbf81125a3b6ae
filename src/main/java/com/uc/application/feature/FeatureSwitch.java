package com.uc.application.feature;

import com.uc.business.ucparam.ConfigManager;

/**
 * A feature that the server switches on for a time: remote parameter "feature_switch" ("1" on)
 * and "feature_switch_expire" (the end, in milliseconds since 1970; none means no end).
 */
public final class FeatureSwitch {
    private static boolean loaded;
    private static String value;
    private static long expireTime;

    private FeatureSwitch() {
    }

    /** Reads the parameters again; without force only the first time. */
    public static synchronized void reload(boolean force) {
        if (loaded && !force) {
            return;
        }
        ConfigManager config = ConfigManager.getInstance();
        value = config.getValue("feature_switch");
        String expire = config.getValue("feature_switch_expire");
        try {
            expireTime = expire == null ? 0L : Long.parseLong(expire.trim());
        } catch (NumberFormatException e) {
            expireTime = 0L;
        }
        loaded = true;
    }

    /** The server has said something about the feature. */
    public static synchronized boolean isSupported() {
        reload(false);
        return value != null && value.length() > 0;
    }

    public static synchronized boolean isExpired() {
        reload(false);
        return expireTime > 0 && System.currentTimeMillis() > expireTime;
    }

    public static synchronized boolean isEnabled() {
        reload(false);
        return "1".equals(value);
    }
}
