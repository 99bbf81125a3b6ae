package com.uc.base.util.stats;

import com.uc.base.util.temp.SettingStore;

public final class PaSwitch {

    /**
     * Read from SettingStore on every call; the value is not cached.
     */
    public static boolean isEnabled() {
        return SettingStore.getBoolean("shell_pa");
    }
}
