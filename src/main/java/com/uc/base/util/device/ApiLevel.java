package com.uc.base.util.device;

import android.os.Build;

/**
 * The Android API level of the device.
 */
public final class ApiLevel {
    private ApiLevel() {
    }

    public static boolean isAtLeast(int level) {
        return Build.VERSION.SDK_INT >= level;
    }

    public static boolean isSdkVersionAtLeast(int level) {
        return isAtLeast(level);
    }
}
