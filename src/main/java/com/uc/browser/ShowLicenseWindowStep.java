/*
 * Shows the license window when the controller reports isInBackground, and otherwise completes at
 * once. On the waiting path, run passes itself as the LicenseCallback with message 1334, sets
 * pending flag 2, dispatches 1335, pauses dispatch and returns without completing. onLicenseResult
 * then completes the step.
 */
package com.uc.browser;

import com.uc.base.util.timing.StartupStep;
import com.uc.browser.core.license.LicenseCallback;

final class ShowLicenseWindowStep extends Step implements LicenseCallback {
    final StepHost host;

    ShowLicenseWindowStep(StepHost host) {
        super(host);
        this.host = host;
    }

    @Override
    public final void run() {
        if (this.host.controller.isInBackground()) {
            this.host.controller.mDispatcher.dispatch(1334, this);
            BrowserController controller = this.host.controller;
            controller.addPendingFlag(2);
            controller.mDispatcher.dispatch(1335);
            this.host.controller.dispatchPause();
            return;
        }
        complete(1, 0);
    }

    @Override
    public final void onLicenseResult() {
        if (!this.host.controller.needsFirstRunSetup()) {
            // Message 1336 is sent only when no first-run setup is needed; the step completes
            // either way.
            this.host.controller.sendMessage(1336, 0, 0, null);
        }
        complete(1, 0);
    }

    @Override
    public final String getTitle() {
        return "Show License Window";
    }

    @Override
    public final int getStepId() {
        return StartupStepIds.STEP_SHOW_LICENSE_WINDOW;
    }
    
    @Override
    protected final StartupStep getStep() {
        return StartupStep.StepShowLicenseWindow;
    }
}
