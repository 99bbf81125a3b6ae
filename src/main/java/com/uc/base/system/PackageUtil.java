package com.uc.base.system;

import android.content.Context;
import android.content.pm.PackageManager;

import com.uc.base.system.app.AppContextHolder;

/**
 * Installed packages.
 */
public final class PackageUtil {
    private static final PackageUtil instance = new PackageUtil();

    private PackageUtil() {
    }

    public static PackageUtil getInstance() {
        return instance;
    }

    public static boolean isPackageInstalled(String packageName) {
        Context c = AppContextHolder.getContext();
        if (c == null || packageName == null) {
            return false;
        }
        try {
            c.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
