/*
 * Quick mode saves the two proxy settings under their own keys before forcing both to "1", then
 * writes them back when it ends; a non-empty saved mobile value marks that a choice is saved.
 */
package com.MelvaLor.model;

/**
 * Quick mode over the settings: the saved choice is kept in "QuickModeSavedMobile" and
 * "QuickModeSavedWifi" (empty when nothing is saved).
 */
public final class QuickModeSettingMgrInter implements IQuickModeSettingMgr {
    private static final String SAVED_MOBILE = "QuickModeSavedMobile";
    private static final String SAVED_WIFI = "QuickModeSavedWifi";

    @Override
    public void turnOnOffQuickMode(boolean on) {
        if (on) {
            saveCloundAccIfNeeded();
            SettingModel.setValueByKey("UCProxyMobileNetwork", "1");
            SettingModel.setValueByKey("UCProxyWifi", "1");
        } else {
            restoreClounAccIfNeeded();
        }
    }

    @Override
    public void saveCloundAccIfNeeded() {
        // Only the mobile key is checked, so turning quick mode on twice keeps the first choice
        // instead of saving "1"; an unset value is saved as "0", which keeps the marker non-empty.
        if (SettingModel.getValueByKey(SAVED_MOBILE).length() == 0) {
            String mobile = SettingModel.getValueByKey("UCProxyMobileNetwork");
            String wifi = SettingModel.getValueByKey("UCProxyWifi");
            SettingModel.setValueByKey(SAVED_MOBILE, mobile.length() != 0 ? mobile : "0");
            SettingModel.setValueByKey(SAVED_WIFI, wifi.length() != 0 ? wifi : "0");
        }
    }

    @Override
    public void restoreClounAccIfNeeded() {
        String mobile = SettingModel.getValueByKey(SAVED_MOBILE);
        if (mobile.length() != 0) {
            SettingModel.setValueByKey("UCProxyMobileNetwork", mobile);
            // The Wi-Fi value needs no check of its own because both keys are written and cleared
            // together.
            SettingModel.setValueByKey("UCProxyWifi", SettingModel.getValueByKey(SAVED_WIFI));
            // Clearing makes a second turn-off do nothing.
            clearCloundAccStore();
        }
    }

    @Override
    public void clearCloundAccStore() {
        SettingModel.setValueByKey(SAVED_MOBILE, "");
        SettingModel.setValueByKey(SAVED_WIFI, "");
    }
}
