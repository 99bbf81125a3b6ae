package com.uc.browser.media.myvideo;

import android.content.Context;

import com.uc.base.system.app.AppContextHolder;

/**
 * Loads the list of installed packages (PackageInfo) into MyVideoUtils' cache; the ad requests
 * read it to tell which advertised apps are installed.
 */
final class InstalledPackagesLoader implements Runnable {
    @Override
    public final void run() {
        Context context = AppContextHolder.getAppContext();
        if (context != null) {
            MyVideoUtils.installedPackages = context.getPackageManager().getInstalledPackages(0);
        }
    }
}
