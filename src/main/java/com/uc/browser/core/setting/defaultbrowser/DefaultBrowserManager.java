package com.uc.browser.core.setting.defaultbrowser;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;

import com.uc.base.system.app.AppContextHolder;

/**
 * Whether this browser opens web links by default, and the way to change it: Android lets only the
 * user choose, so setting or clearing opens the system's default apps screen or the app's details.
 */
public final class DefaultBrowserManager {
    private static final DefaultBrowserManager instance = new DefaultBrowserManager();

    private volatile boolean isDefault;

    private DefaultBrowserManager() {
        refresh();
    }

    public static DefaultBrowserManager getInstance() {
        return instance;
    }

    /** Reads again which app opens http links. */
    public void refresh() {
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            return;
        }
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));
        ResolveInfo info = context.getPackageManager().resolveActivity(view, PackageManager.MATCH_DEFAULT_ONLY);
        isDefault = info != null && info.activityInfo != null
                && context.getPackageName().equals(info.activityInfo.packageName);
    }

    public boolean isDefaultBrowser() {
        refresh();
        return isDefault;
    }

    /** A preinstalled browser that is the default cannot be unset by the user. */
    public boolean isDefaultLocked() {
        Context context = AppContextHolder.getAppContext();
        return context != null && isDefaultBrowser()
                && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    public void setDefaultBrowser(boolean makeDefault) {
        Context context = AppContextHolder.getAppContext();
        if (context == null || makeDefault == isDefaultBrowser()) {
            return;
        }
        Intent intent = makeDefault
                ? new Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS)
                : new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No screen to choose the default on this device.
        }
    }
}
