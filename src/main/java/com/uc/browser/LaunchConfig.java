package com.uc.browser;

/**
 * Server switches for what the browser shows after its first-run guide.
 */
public final class LaunchConfig {
    private static LaunchConfig instance;

    public static synchronized LaunchConfig getInstance() {
        if (instance == null) {
            instance = new LaunchConfig();
        }
        return instance;
    }

    /** The zoom guide is shown unless the server switched it off ("scale_guide_switch" 0). */
    public final boolean isScaleGuideEnabled() {
        return CloudConfig.getInt("scale_guide_switch") != 0;
    }
}
