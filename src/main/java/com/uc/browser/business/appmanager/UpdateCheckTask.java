package com.uc.browser.business.appmanager;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks the known updates against the installed apps: an update is dropped once its app is
 * gone or already has the update's version. Then the download page refreshes its update tip.
 */
public final class UpdateCheckTask extends AsyncTask<Void, Void, Void> {
    final AppManagerController controller;

    public UpdateCheckTask(AppManagerController controller) {
        this.controller = controller;
    }

    @Override
    protected void onPreExecute() {
        controller.checkingUpdates = true;
    }

    @Override
    protected Void doInBackground(Void... params) {
        UpdatableApps.init();
        PackageManager pm = controller.context.getPackageManager();
        List<AppDataInfo> kept = new ArrayList<AppDataInfo>();
        for (Object obj : UpdatableApps.getUpdatableList()) {
            AppDataInfo info = (AppDataInfo) obj;
            try {
                PackageInfo installed = pm.getPackageInfo(info.getPackageName(), 0);
                if (installed.versionName == null || !installed.versionName.equals(info.getVersion())) {
                    kept.add(info);
                }
            } catch (PackageManager.NameNotFoundException e) {
                // Not installed: nothing to update.
            }
        }
        UpdatableApps.save(kept);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        controller.checkingUpdates = false;
        if (controller.controller != null) {
            controller.controller.checkUpdatableApps();
        }
    }
}
