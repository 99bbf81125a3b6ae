package com.MelvaLor.model;

import com.uc.base.system.NetworkUtil;

/**
 * Image quality of pages (0 no images, 1 low, 2 normal). The user's choice is kept apart from the
 * quality in use ("ImageQuality"): with smart no-image on, pages load without images while the
 * network is not Wi-Fi, and with the user's choice on Wi-Fi.
 */
public final class SmartNoImageModel {
    static final String KEY_USER_QUALITY = "ImageQualityUser";
    static final String KEY_SMART = "SmartNoImage";

    private SmartNoImageModel() {
    }

    /** The chosen quality; mode 0 is the user's choice, any other mode the quality in use. */
    public static int getImageQualityValue(int mode) {
        if (mode == 0) {
            return SettingModel.getIntValueByKey(KEY_USER_QUALITY, SettingModel.getIntValueByKey("ImageQuality", 2));
        }
        return SettingModel.getIntValueByKey("ImageQuality", 2);
    }

    public static void setImageMode(int quality, int mode) {
        SettingModel.setIntValueByKey(KEY_USER_QUALITY, quality);
        applyImageMode();
    }

    public static boolean isEnableSmartNoImage() {
        return SettingModel.getBooleanValueByKey(KEY_SMART, false);
    }

    public static void switchImageMode(boolean enabled) {
        SettingModel.setBooleanValueByKey(KEY_SMART, enabled);
        applyImageMode();
    }

    public static void initImageMode() {
        applyImageMode();
    }

    public static void notifyNetWorkStateChange() {
        applyImageMode();
    }

    private static void applyImageMode() {
        int quality = getImageQualityValue(0);
        if (isEnableSmartNoImage() && !NetworkUtil.isWifi()) {
            SettingModel.setIntValueByKey(KEY_USER_QUALITY, quality);
            quality = 0;
        }
        SettingModel.setIntValueByKey("ImageQuality", quality);
    }
}
