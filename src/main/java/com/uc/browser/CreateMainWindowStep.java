/*
 * Startup step that sets pending flag 1 on the controller and dispatches message 1027 to create
 * the main window. It completes right after the dispatch and does not wait for the window to
 * appear.
 */
package com.uc.browser;

import com.uc.base.util.timing.StartupStep;

final class CreateMainWindowStep extends Step {
    final StepHost host;

    CreateMainWindowStep(StepHost host) {
        super(host);
        this.host = host;
    }

    @Override
    public final void run() {
        BrowserController controller = this.host.controller;
        controller.addPendingFlag(1);
        controller.mDispatcher.dispatch(1027);
        complete(1, 0);
    }

    @Override
    public final String getTitle() {
        return "Create Main Window";
    }

    @Override
    public final int getStepId() {
        return StartupStepIds.STEP_CREATE_MAIN_WINDOW;
    }
    
    @Override
    protected final StartupStep getStep() {
        return StartupStep.StepCreateMainWindowAync;
    }
}
