package com.uc.browser.core.upgrade;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.MelvaLor.model.SettingModel;

/**
 * The Flash player plugin: whether it is installed (checked a while after start) and whether
 * Flash content loads only on Wi-Fi (the setting "FlashOnlyWifi").
 */
final class FlashUpgradeHelper {
    static final String FLASH_PACKAGE = "com.adobe.flashplayer";

    final Context context;
    final Handler handler = new Handler(Looper.getMainLooper());
    boolean installed;

    FlashUpgradeHelper(Context context) {
        this.context = context;
    }

    void checkInstalled() {
        try {
            context.getPackageManager().getPackageInfo(FLASH_PACKAGE, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
    }

    void setOnlyWifi(boolean onlyWifi) {
        SettingModel.setBooleanValueByKey("FlashOnlyWifi", onlyWifi);
    }
}
