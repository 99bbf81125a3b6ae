package com.uc.browser.core.brightness;

/**
 * Brightness per theme type (0 day, 1 night): whether it follows the system (auto) and the fixed
 * level used when it does not (-1 when none was set).
 */
public final class BrightnessData {
    public static final int MODE_NORMAL = 0;
    public static final int MODE_NIGHT = 1;

    private final boolean[] autoFlags = {true, true};
    private final int[] levels = {-1, -1};

    public boolean getAutoFlag(int mode) {
        return autoFlags[index(mode)];
    }

    public void setAutoFlag(int mode, boolean auto) {
        autoFlags[index(mode)] = auto;
    }

    public int getBrightness(int mode) {
        return levels[index(mode)];
    }

    public void setBrightness(int mode, int level) {
        levels[index(mode)] = level;
    }

    public boolean getNormalAutoFlag() {
        return getAutoFlag(MODE_NORMAL);
    }

    public int getNormalBrightness() {
        return getBrightness(MODE_NORMAL);
    }

    public boolean getNightAutoFlag() {
        return getAutoFlag(MODE_NIGHT);
    }

    public int getNightBrightness() {
        return getBrightness(MODE_NIGHT);
    }

    /** Theme types other than night share the day values. */
    private static int index(int mode) {
        return mode == MODE_NIGHT ? MODE_NIGHT : MODE_NORMAL;
    }
}
