/*
 * Acts as one startup step: run() sends message 1089 through the host controller's dispatcher and
 * then calls complete(1, 0) in the same call, while the title, step id and timing entry identify
 * the step to whatever drives the sequence.
 */
package com.uc.browser;

import com.uc.base.util.timing.StartupStep;

/**
 * Dispatches the theme setup message and completes without waiting for any result.
 */
final class InitThemeStep extends Step {
    final StepHost host;

    InitThemeStep(StepHost host) {
        super(host);
        this.host = host;
    }

    @Override
    public final void run() {
        this.host.controller.mDispatcher.dispatch(1089);
        complete(1, 0);
    }

    @Override
    public final String getTitle() {
        return "init theme";
    }

    @Override
    public final int getStepId() {
        return StartupStepIds.STEP_INIT_THEME;
    }
    
    @Override
    protected final StartupStep getStep() {
        return StartupStep.StepInitTheme;
    }
}
