/*
 * Base for step-driven startup: subclasses supply each step through createStep, and runStep runs
 * it synchronously, marks it on the startup timeline and touches the timing tracker. The
 * constructor creates a handler bound to the main looper and named after the concrete class.
 */
package com.uc.browser;

import android.os.Handler;
import android.os.Looper;

import com.uc.base.util.timing.StartupTimeline;
import com.uc.base.util.timing.TimingTracker;

public abstract class StepController {
  
  private Step currentStep;
  boolean running = false;
  Handler handler;

  public StepController() {
    super();
    this.handler = new StepHandler(this, this.getClass().getName(), Looper.getMainLooper());
  }

  public final void runStep() {
    this.currentStep = this.createStep();
    // A null step from createStep makes runStep a no-op, with no timeline mark.
    if (this.currentStep != null) {
        this.currentStep.run();
        StartupTimeline.getInstance().mark(this.currentStep.getStep());
        new StringBuilder("step: ").append(this.currentStep.getTitle());
        TimingTracker.touch();
    }
  }
  
  public abstract Step createStep();
}
