package com.uc.browser;

/**
 * A step sequence that works on the browser controller: the steps read and fill its fields.
 */
abstract class StepHost extends StepController {
    final BrowserController controller;

    StepHost(BrowserController controller) {
        this.controller = controller;
    }

    /** Starts the sequence at its first step. */
    final void start() {
        this.running = true;
        runStep();
    }
}
