/*
 * Holds startup until the splash is finished, using a delay it gets from the dispatcher. The
 * constructor registers for SPLASH_FINISHED. run sends message 1480 with the step itself as
 * payload and reads back a Long delay; any other result counts as 0. The step then completes at
 * once, after a DelayTimer driven by SplashTimerCallback, or when notify sees SPLASH_FINISHED.
 * splashTimer and splashDone record which of these paths is waiting, so the step completes only
 * once.
 */
package com.uc.browser;

import android.os.Message;

import com.uc.base.util.assistant.DelayTimer;
import com.uc.base.util.timing.StartupStep;
import com.uc.framework.NotificationIds;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.notification.NotificationObserver;

final class EnsureSplashFinishedStep extends Step implements NotificationObserver {
    DelayTimer splashTimer;
    final StepHost host;
    /**
     * True only while run has chosen to wait for the notification; notify clears it before
     * completing.
     */
    boolean splashDone;

    public EnsureSplashFinishedStep(StepHost host) {
        super(host);
        this.host = host;
        this.splashDone = false;
        NotificationCenter.getInstance().register(this, NotificationIds.SPLASH_FINISHED);
    }

    @Override
    public final void run() {
        BrowserController controller = this.host.controller;
        Message msg = Message.obtain();
        msg.what = 1480;
        msg.obj = this;
        long buttonConfirmDelay = 0L;
        Object result = controller.mDispatcher.dispatch(msg);
        if (result instanceof Long) {
            buttonConfirmDelay = (Long) result;
        }
        // 0: finish now; > 0: finish when the timer fires; < 0: wait for the notification
        if (buttonConfirmDelay == 0L) {
            complete(1, 0);
        } else if (buttonConfirmDelay > 0L) {
            this.splashTimer = new DelayTimer();
            this.splashTimer.callback = new SplashTimerCallback(this);
            this.splashTimer.start(buttonConfirmDelay);
        } else {
            this.splashDone = true;
        }
    }

    @Override
    public final void notify(NotificationEvent event) {
        if (NotificationIds.SPLASH_FINISHED == event.id) {
            // The pending timer is cancelled so SplashTimerCallback cannot complete the step a
            // second time.
            if (this.splashTimer != null) {
                this.splashTimer.cancel();
                complete(1, 0);
                this.splashTimer = null;
            } else if (this.splashDone) {
                this.splashDone = false;
                complete(1, 0);
            }
            // The observer is dropped after the first SPLASH_FINISHED in every case. If the timer
            // already fired or the delay was 0, the step has already completed, and this
            // notification only unregisters.
            NotificationCenter.getInstance().unregister(this, NotificationIds.SPLASH_FINISHED);
        }
    }

    @Override
    public final String getTitle() {
        return "Ensure Splash Finished";
    }

    @Override
    public final int getStepId() {
        return StartupStepIds.STEP_ENSURE_SPLASH_FINISHED;
    }
    
    @Override
    protected final StartupStep getStep() {
        return StartupStep.StepEnsureSplashFinished;
    }
}
