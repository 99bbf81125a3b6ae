/*
 * Startup step that sets pending flag 4 and dispatches message 1127, but only when the controller
 * reports needsFirstRunSetup. ShowNewFunctionWindowStep sets the same flag and sends 1128 under
 * the same condition.
 */
package com.uc.browser;

import com.uc.base.util.timing.StartupStep;

final class CreateNewFunctionWindowStep extends Step {
    final StepHost host;

    CreateNewFunctionWindowStep(StepHost host) {
        super(host);
        this.host = host;
    }

    @Override
    public final void run() {
        if (this.host.controller.needsFirstRunSetup()) {
            BrowserController controller = this.host.controller;
            controller.addPendingFlag(4);
            controller.mDispatcher.dispatch(1127);
        }
        // Completes whether or not the window was requested, so the startup chain does not stall
        // here.
        complete(1, 0);
    }

    @Override
    public final String getTitle() {
        return "Create New Function Window";
    }

    @Override
    public final int getStepId() {
        return StartupStepIds.STEP_CREATE_NEW_FUNCTION_WINDOW;
    }
    
    @Override
    protected final StartupStep getStep() {
        return StartupStep.StepCreateNewFunctionWindow;
    }
}
