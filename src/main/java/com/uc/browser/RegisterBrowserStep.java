/*
 * Updates per-launch settings and flags, then starts install attribution. run branches on
 * NetworkUtil.isHardVersion and isSoftVersion to reset or migrate settings. It bumps two launch
 * counters, decides whether to rewrite the stored version and build strings, checks the channel,
 * and sets up AppsFlyerLib with ReferrerStore. Attribution failures are caught and reported, so
 * they do not stop reportLaunchSource and complete(1, 0).
 */
package com.uc.browser;

import android.content.Context;
import android.os.Build;

import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.SmartNoImageModel;
import com.appsflyer.AppsFlyerLib;
import com.uc.base.system.NetworkUtil;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.temp.TempPreferences;
import com.uc.base.util.text.StringUtil;
import com.uc.base.util.timing.StartupStep;
import com.uc.browser.core.facade.migration.SettingMigrator;
import com.uc.browser.googleanalytics.InstallConversionListener;
import com.uc.browser.googleanalytics.ReferrerStore;

final class RegisterBrowserStep extends Step {
    final StepHost host;

    RegisterBrowserStep(StepHost host) {
        super(host);
        this.host = host;
    }

    @Override
    public final void run() {
        Context context = this.host.controller.mContext;
        BrowserController controller = this.host.controller;
        if (NetworkUtil.isHardVersion(context)) {
            SettingFlags.coverInstallResetFlags();
            SettingFlags.setBoolean("3AEEC537887E8E8390E22C0FE3D0353C", false);
            SettingFlags.setLongValue("4a5957bc62c1fd91400321689f192ddb", System.currentTimeMillis());
        }
        // A last version code above 0 clears the upgrade flag; 0 or less leaves it as it is.
        if (NetworkUtil.getLastVersionCode(controller.mContext) > 0) {
            SettingFlags.setFlag("flag_upgrade_has_new_ucbrowser", false);
        }
        String valueByKey;
        // A new install restarts StartAppCount at "1". Otherwise the stored value is parsed and
        // incremented, so "7" becomes "8"; Integer.valueOf throws if the stored value is not a
        // decimal integer.
        if (SettingModel.getBooleanValueByKey("InstallIsNewInstall", false)) {
            SettingModel.resetIntVersionSetting();
            SettingFlags.setLongValue("4a5957bc62c1fd91400321689f192ddb", System.currentTimeMillis());
            valueByKey = "1";
        } else {
            valueByKey = String.valueOf(Integer.valueOf(SettingModel.getValueByKey("StartAppCount")).intValue() + 1);
        }
        SettingModel.setValueByKey("StartAppCount", valueByKey);
        // StartAppCount_inter is read with a default of 0, so its first increment stores "1".
        SettingModel.setValueByKey("StartAppCount_inter", String.valueOf(Integer.valueOf(SettingModel.getIntValueByKey("StartAppCount_inter", 0)).intValue() + 1));
        // The hard branch migrates settings and sets IsHardAndSoftACMergerVersion only if it is
        // not already true. The soft branch resets the intelligent layout and sets the flag
        // unconditionally.
        if (NetworkUtil.isHardVersion(context)) {
            SettingMigrator.migrate();
            if (!SettingModel.getBooleanValueByKey("IsHardAndSoftACMergerVersion")) {
                SettingModel.setValueByKey("IsHardAndSoftACMergerVersion", "1");
            }
        } else if (NetworkUtil.isSoftVersion(context)) {
            SettingModel.resetIntelligentLayout();
            SettingModel.setValueByKey("IsHardAndSoftACMergerVersion", "1");
        }
        SmartNoImageModel.initImageMode();
        int updateLaunchTime;
        if (NetworkUtil.isSoftVersion(context)) {
            updateLaunchTime = 1;
        } else if (NetworkUtil.isHardVersion(context)) {
            SettingFlags.setFlag("fa1f558aa64ddcb442f5bb2638fa8110", true);
            updateLaunchTime = 1;
        } else {
            String storedVersion = TempPreferences.getString("b8718f1903ebfb73bb3e2b728e958ac8", "");
            String storedBuild = TempPreferences.getString("00b7b19c4f4fe4dca275fd4ae50a019c", "");
            // Reached only when the build is neither hard nor soft. updateLaunchTime is 1 unless
            // both stored strings already equal the constants. On a first run the stored values
            // are the defaults, which differ from the constants, so it is 1; once they are written
            // below, the next such launch gives 0.
            updateLaunchTime = !(StringUtil.isEqual("15043010", storedVersion) && StringUtil.isEqual("150430103818", storedBuild)) ? 1 : 0;
            if (updateLaunchTime != 0) {
                SettingFlags.setFlag("fa1f558aa64ddcb442f5bb2638fa8110", true);
            }
        }
        // Hard and soft launches always arrive here with 1, so they rewrite both strings on every
        // run.
        if (updateLaunchTime != 0) {
            TempPreferences.putString("b8718f1903ebfb73bb3e2b728e958ac8", "15043010");
            TempPreferences.putString("00b7b19c4f4fe4dca275fd4ae50a019c", "150430103818");
        }
        SettingModel.checkCh(this.host.controller.mContext);
        // Attribution is set up only on API level 9 or above.
        if (Build.VERSION.SDK_INT >= 9) {
            try {
                AppsFlyerLib.b("YOUR_APPSFLYER_DEV_KEY");
                ReferrerStore instance = ReferrerStore.getInstance();
                Context appContext = instance.context = context.getApplicationContext();
                // The conversion listener is registered only when ReferrerStore has no channel
                // yet. Its own failure is reported without skipping the start call below.
                if (!instance.hasChannel()) {
                    try {
                        AppsFlyerLib.a(new InstallConversionListener(appContext));
                    } catch (Exception e) {
                        ErrorReporter.report();
                    }
                }
                AppsFlyerLib.a(controller.activity.getApplicationContext());
            } catch (Exception e2) {
                ErrorReporter.report();
            }
        }
        BrowserController.reportLaunchSource();
        complete(1, 0);
    }

    @Override
    public final String getTitle() {
        return "Do works about device";
    }

    @Override
    public final int getStepId() {
        return StartupStepIds.STEP_REGISTER_BROWSER;
    }
    
    @Override
    protected final StartupStep getStep() {
        return StartupStep.StepRegisterBrowser;
    }
}
