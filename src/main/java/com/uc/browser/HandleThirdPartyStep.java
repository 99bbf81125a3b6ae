/*
 * Startup step that calls the controller's handleLaunchIntent and then completes synchronously.
 * BasicEnvironmentStep records in AppConfig.thirdPartyLaunch whether the launch counts as
 * third-party.
 */
package com.uc.browser;

import com.uc.base.util.timing.StartupStep;

final class HandleThirdPartyStep extends Step {
    final StepHost host;

    HandleThirdPartyStep(StepHost host) {
        super(host);
        this.host = host;
    }

    @Override
    public final void run() {
        this.host.controller.handleLaunchIntent();
        complete(1, 0);
    }

    @Override
    public final String getTitle() {
        return "Handle Third party";
    }

    @Override
    public final int getStepId() {
        return StartupStepIds.STEP_HANDLE_THIRD_PARTY;
    }
    
    @Override
    protected final StartupStep getStep() {
        return StartupStep.StepHandleThirdParty;
    }
}
