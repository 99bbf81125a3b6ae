/*
 * Startup step whose run only calls the controller's dispatchPause. Unlike the other steps, it
 * does not call complete itself. Its title, step id and StartupStep identify this slot.
 */
package com.uc.browser;

import com.uc.base.util.timing.StartupStep;

final class ShowMainWindowStep extends Step {
    final StepHost host;

    ShowMainWindowStep(StepHost host) {
        super(host);
        this.host = host;
    }

    @Override
    public final void run() {
        this.host.controller.dispatchPause();
    }

    @Override
    public final String getTitle() {
        return "Show Main Window";
    }

    @Override
    public final int getStepId() {
        return StartupStepIds.STEP_SHOW_MAIN_WINDOW;
    }
    
    @Override
    protected final StartupStep getStep() {
        return StartupStep.StepShowMainWindow;
    }
}
