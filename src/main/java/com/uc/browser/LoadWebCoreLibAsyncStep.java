/*
 * Startup step that submits a CoreInitTask for the controller to BackgroundTaskExecutor and
 * completes at once. Completion does not wait for the task, so later steps may run while it is
 * still in progress.
 */
package com.uc.browser;

import com.uc.base.util.assistant.BackgroundTaskExecutor;
import com.uc.base.util.timing.StartupStep;

final class LoadWebCoreLibAsyncStep extends Step {
    final StepHost host;

    LoadWebCoreLibAsyncStep(StepHost host) {
        super(host);
        this.host = host;
    }

    @Override
    public final void run() {
        BrowserController controller = this.host.controller;
        BackgroundTaskExecutor.execute(new CoreInitTask(controller), null, 0);
        // Called right after submitting, not from inside the task.
        complete(1, 0);
    }

    @Override
    public final String getTitle() {
        return "Load webcore lib async";
    }

    @Override
    public final int getStepId() {
        return StartupStepIds.STEP_LOAD_WEBCORE_LIB_ASYNC;
    }

    @Override
    protected final StartupStep getStep() {
        return StartupStep.StepLoadWebCoreLibAync;
    }
}
