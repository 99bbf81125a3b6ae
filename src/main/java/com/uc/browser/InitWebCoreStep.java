/*
 * Startup step whose run does nothing but complete at once; it still supplies the title, step id
 * and StartupStep for this slot. LoadWebCoreLibAsyncStep starts CoreInitTask in the background.
 */
package com.uc.browser;

import com.uc.base.util.timing.StartupStep;

final class InitWebCoreStep extends Step {
    final StepHost host;

    InitWebCoreStep(StepHost host) {
        super(host);
        this.host = host;
    }

    @Override
    public final void run() {
        complete(1, 0);
    }

    @Override
    public final String getTitle() {
        return "load and init webcore";
    }

    @Override
    public final int getStepId() {
        return StartupStepIds.STEP_INIT_WEBCORE;
    }
    
    @Override
    protected final StartupStep getStep() {
        return StartupStep.StepInitWebCore;
    }
}
