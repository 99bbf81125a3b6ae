package com.uc.browser.stats;

import com.MelvaLor.model.SettingModel;
import com.uc.AppConfig;

/**
 * Whether usage statistics may be collected and uploaded: they follow the user's
 * "JoinUeImprovement" setting (on when unset), read again once the settings are loaded
 * (BrowserController.applyBrowserConfig) and whenever the user changes it.
 */
public final class WaStatsConfig {
    public WaStatsConfig() {
    }

    public final boolean isEnabled() {
        return AppConfig.statsEnabled;
    }

    /** Reads the setting again, then runs the follow-up (if any) with the new state in place. */
    public static void scheduleInit(Runnable then) {
        String value = SettingModel.getValueByKey("JoinUeImprovement");
        AppConfig.statsEnabled = value == null || value.length() == 0 || !"0".equals(value);
        if (then != null) {
            then.run();
        }
    }
}
