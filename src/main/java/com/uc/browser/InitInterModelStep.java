/*
 * Installs the default environment, core facade and JNI delegate, seeds data files on a new
 * install, then starts core services and the data service. The three install calls come first so
 * that the later CoreFacade.getInstance() and services.init() find them. On a new install, flagged
 * by the InstallIsNewInstall setting, files under UCMobile/app_external are copied into the app
 * data directory only where the target does not exist yet; a target that already exists is left as
 * it is.
 */
package com.uc.browser;

import com.MelvaLor.model.SettingModel;
import com.uc.base.data.service.DataService;
import com.uc.base.system.env.DefaultEnvironment;
import com.uc.base.system.env.EnvironmentHolder;
import com.uc.base.system.env.AppEnvironment;
import com.uc.base.util.file.FileUtil;
import com.uc.base.util.timing.StartupStep;
import com.uc.browser.core.facade.CoreFacade;
import com.uc.browser.core.facade.CoreFacadeImpl;
import com.uc.jni.obsolete.delegate.DefaultJniDelegate;
import com.uc.jni.obsolete.delegate.JniDelegateRegistry;

import java.io.File;

final class InitInterModelStep extends Step {
    final StepHost host;

    InitInterModelStep(StepHost host) {
        super(host);
        this.host = host;
    }

    @Override
    public final void run() {
        BrowserController controller = this.host.controller;
        EnvironmentHolder.install(new DefaultEnvironment());
        CoreFacade.install(new CoreFacadeImpl());
        JniDelegateRegistry.install(new DefaultJniDelegate());
        // A missing setting reads as false, so nothing is copied unless the flag is set.
        if (SettingModel.getBooleanValueByKey("InstallIsNewInstall", false)) {
            String dataDir = AppEnvironment.getDataDir() + "/";
            if (!new File(dataDir + "cloudsync").exists()) {
                FileUtil.copy("UCMobile/app_external/cloudsync", dataDir + "cloudsync");
            }
            if (!new File(dataDir + "tab").exists()) {
                FileUtil.copy("UCMobile/app_external/tab", dataDir + "tab");
            }
            if (!new File(dataDir + "devicelist").exists()) {
                FileUtil.copy("UCMobile/app_external/devicelist", dataDir + "devicelist");
            }
            if (!new File(dataDir + "onlineDeviceList").exists()) {
                FileUtil.copy("UCMobile/app_external/onlineDeviceList", dataDir + "onlineDeviceList");
            }
            File dataDirFile = new File(dataDir);
            if (!dataDirFile.exists()) {
                dataDirFile.mkdirs();
            }
            // The message center source depends on the language setting: a SystemSettingLang value
            // such as en gives UCMobile/app_external/en/msgcenter.
            String curLang = "UCMobile/app_external/" + SettingModel.getValueByKey("SystemSettingLang") + "/";
            File externalMsgCenter = new File(dataDir + "msgcenter");
            if (!externalMsgCenter.exists()) {
                FileUtil.copy(curLang + "msgcenter", dataDir + "msgcenter");
            }
        }
        // Runs on every launch, new install or not, after the facade has been installed above.
        CoreFacade.getInstance().services.init();
        controller.dataService = new DataService(controller.mDispatcher);
        // The static applyBrowserConfig runs only after the DataService exists.
        BrowserController.applyBrowserConfig();
        complete(1, 0);
    }

    @Override
    public final String getTitle() {
        return "Init model for inter version";
    }

    @Override
    public final int getStepId() {
        return StartupStepIds.STEP_INIT_INTER_MODEL;
    }
    
    @Override
    protected final StartupStep getStep() {
        return StartupStep.StepInitInterModel;
    }
}
