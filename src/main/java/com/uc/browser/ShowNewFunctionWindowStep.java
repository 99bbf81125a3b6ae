/*
 * Startup step that sets pending flag 4 and dispatches message 1128, but only when
 * needsFirstRunSetup is true. CreateNewFunctionWindowStep does the same with 1127. In both cases
 * the step completes at once, without waiting for the window.
 */
package com.uc.browser;

import com.uc.base.util.timing.StartupStep;

final class ShowNewFunctionWindowStep extends Step {
    final StepHost host;

    ShowNewFunctionWindowStep(StepHost host) {
        super(host);
        this.host = host;
    }

    @Override
    public final void run() {
        if (this.host.controller.needsFirstRunSetup()) {
            BrowserController controller = this.host.controller;
            controller.addPendingFlag(4);
            controller.mDispatcher.dispatch(1128);
        }
        complete(1, 0);
    }

    @Override
    public final String getTitle() {
        return "Show New Function Window";
    }

    @Override
    public final int getStepId() {
        return StartupStepIds.STEP_SHOW_NEW_FUNCTION_WINDOW;
    }
    
    @Override
    protected final StartupStep getStep() {
        return StartupStep.StepShowNewFunctionWindow;
    }
}
