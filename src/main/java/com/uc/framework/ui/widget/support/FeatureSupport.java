/*
 * Reports whether the device declares the app widget system feature by asking the package manager
 * of the app context that is held globally.
 */
package com.uc.framework.ui.widget.support;

import android.content.Context;
import android.content.pm.PackageManager;

import com.uc.base.system.app.AppContextHolder;

/**
 * Tells whether the device can host home screen widgets.
 */
public final class FeatureSupport {

    private FeatureSupport() {
    }

    public static boolean isEnabled() {
        Context context = AppContextHolder.getAppContext();
        // Before the app context is set, widgets count as unsupported.
        if (context == null) {
            return false;
        }
        PackageManager manager = context.getPackageManager();
        return manager != null && manager.hasSystemFeature(PackageManager.FEATURE_APP_WIDGETS);
    }
}
