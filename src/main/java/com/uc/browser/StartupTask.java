/*
 * Supplies the start-up steps one at a time: each createStep call builds the step for the current
 * index and then advances the index, until it passes the last step.
 */
package com.uc.browser;

/**
 * The browser's start-up sequence, begun by InnerUCMobile.onCreate. The steps run in the order of
 * StartupStep; each waits for the one before it to complete.
 */
final class StartupTask extends StepHost {
    /**
     * The index of the next step to build; it only grows, so one sequence object runs its steps
     * once.
     */
    private int index = 0;

    StartupTask(BrowserController controller) {
        super(controller);
    }

    @Override
    public final Step createStep() {
        Step step;
        switch (this.index) {
            case 0: step = new BasicEnvironmentStep(this); break;
            case 1: step = new RegisterSoStep(this); break;
            case 2: step = new LoadWebCoreLibAsyncStep(this); break;
            case 3: step = new InitInterModelStep(this); break;
            case 4: step = new ShowDisclaimerStep(this); break;
            case 5: step = new InitControllersStep(this); break;
            case 6: step = new InitThemeStep(this); break;
            case 7: step = new CreateMainWindowStep(this); break;
            case 8: step = new InitShellModelStep(this); break;
            case 9: step = new RegisterBrowserStep(this); break;
            case 10: step = new HandleThirdPartyStep(this); break;
            case 11: step = new InitWebCoreStep(this); break;
            case 12: step = new ShowLicenseWindowStep(this); break;
            case 13: step = new CreateNewFunctionWindowStep(this); break;
            case 14: step = new EnsureSplashFinishedStep(this); break;
            case 15: step = new ShowNewFunctionWindowStep(this); break;
            case 16: step = new ShowMainWindowStep(this); break;
            // After seventeen calls the index is 17, so this branch marks the sequence as stopped
            // and returns null instead of a step.
            default:
                this.running = false;
                return null;
        }
        // The index advances only after a step is built, so the step at index 16 is still returned
        // before the sequence ends.
        this.index++;
        return step;
    }
}
