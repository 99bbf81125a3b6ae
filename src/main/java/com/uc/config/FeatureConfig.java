package com.uc.config;

/**
 * Build-time feature switches. enabled: the theme settings are applied while the main activity is
 * created.
 */
public final class FeatureConfig {
    public static boolean enabled = true;

    private FeatureConfig() {
    }
}
