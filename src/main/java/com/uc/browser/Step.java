package com.uc.browser;

import com.uc.base.util.timing.StartupStep;

/**
 * One start-up step. The sequence runs run(), records getStep() in the start-up timeline, and
 * moves to the next step when the step calls complete().
 */
abstract class Step {
    final StepHost stepHost;

    Step(StepHost host) {
        this.stepHost = host;
    }

    public abstract void run();

    public abstract String getTitle();

    public abstract int getStepId();

    protected abstract StartupStep getStep();

    /**
     * Hands the result to the sequence's handler, so the next step starts on a later turn of the
     * main looper and never inside this step's run().
     */
    final void complete(int result, int arg) {
        this.stepHost.handler.obtainMessage(result, arg, 0, this).sendToTarget();
    }
}
