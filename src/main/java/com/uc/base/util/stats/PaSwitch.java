package com.uc.base.util.stats;

import com.uc.base.util.temp.TempPreferences;

public final class PaSwitch {

    /**
     * Read from TempPreferences on every call; the value is not cached.
     */
    public static boolean isEnabled() {
        return TempPreferences.getBoolean("shell_pa");
    }
}
