package com.MelvaLor.model;

import android.os.Build;

/**
 * The device's information that the browser reports with its statistics: the model, the system
 * and the last known location.
 */
public final class MobileInfoModel {
    private MobileInfoModel() {
    }

    /** Records the device's model and system version in the settings. */
    public static void initMobileInfo() {
        SettingModel.setValueByKey("MobileInfoModel", Build.MANUFACTURER + " " + Build.MODEL);
        SettingModel.setValueByKey("MobileInfoOs", "Android " + Build.VERSION.RELEASE);
        StatsModel.addShellSelfStats("mobile_info", Build.MANUFACTURER + ";" + Build.MODEL + ";" + Build.VERSION.SDK_INT);
    }

    /** Keeps the location that just came in, with its time. */
    public static void handlerRealTimeUpLocation(String location) {
        SettingModel.setValueByKey("MobileInfoLocation", location);
        SettingModel.setLongValueByKey("MobileInfoLocationTime", System.currentTimeMillis());
    }
}
