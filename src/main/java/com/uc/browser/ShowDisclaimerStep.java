/*
 * Acts as one startup step: run() makes only the static BrowserController.isDisclaimerShown() call
 * and then calls complete(1, 0), while the title, step id and timing entry identify it to whatever
 * drives the sequence.
 */
package com.uc.browser;

import com.uc.base.util.timing.StartupStep;

/**
 * Calls isDisclaimerShown and ignores its result. The step always completes at once.
 */
final class ShowDisclaimerStep extends Step {
    final StepHost host;

    ShowDisclaimerStep(StepHost host) {
        super(host);
        this.host = host;
    }

    @Override
    public final void run() {
        BrowserController.isDisclaimerShown();
        complete(1, 0);
    }

    @Override
    public final String getTitle() {
        return "Show Disclaimer";
    }

    @Override
    public final int getStepId() {
        return StartupStepIds.STEP_SHOW_DISCLAIMER;
    }
    
    @Override
    protected final StartupStep getStep() {
        return StartupStep.StepShowDisclaimer;
    }
}
