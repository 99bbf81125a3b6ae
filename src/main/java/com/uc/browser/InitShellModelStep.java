/*
 * Starts the network config, model listeners, JNI proxy and modules, then applies new-install
 * handling and the automatic font size. Anything thrown in that start-up block is reported through
 * ErrorReporter and swallowed, so the remaining work and complete(1, 0) still run.
 */
package com.uc.browser;

import com.MelvaLor.jnibridge.JNIProxy;
import com.MelvaLor.jnibridge.ModelAgent;
import com.MelvaLor.model.ServiceModel;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.base.net.config.NetworkConfig;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.timing.StartupStep;
import com.uc.install.handler.InstallHandler;
import com.uc.module.init.ModuleInitializer;

final class InitShellModelStep extends Step {
    final StepHost host;

    InitShellModelStep(StepHost host) {
        super(host);
        this.host = host;
    }

    @Override
    public final void run() {
        BrowserController controller = this.host.controller;
        // Order matters here. The listeners are attached before JNIProxy.startInit, and
        // SettingModel is marked initialised only after that call returns. A throw skips the rest
        // of the block.
        try {
            NetworkConfig.init(controller.mContext);
            StatsModel.setModelAgentListener(ModelAgent.getInstance());
            ServiceModel.setModelAgentListener(ModelAgent.getInstance());
            JNIProxy.getInstance().startInit(false);
            SettingModel.setHasInit(true);
            ModuleInitializer.init();
        } catch (Throwable th) {
            ErrorReporter.report();
        }
        // Checked after the try, so onNewInstall runs even if start-up threw.
        if (SettingModel.getBooleanValueByKey("InstallIsNewInstall", false)) {
            InstallHandler.getInstance().onNewInstall();
        }
        SettingModel.setAutoFontSizeIfNeeded();
        complete(1, 0);
    }

    @Override
    public final String getTitle() {
        return "Init Shell Model";
    }

    @Override
    public final int getStepId() {
        return StartupStepIds.STEP_INIT_SHELL_MODEL;
    }
    
    @Override
    protected final StartupStep getStep() {
        return StartupStep.StepInitModel;
    }
}
