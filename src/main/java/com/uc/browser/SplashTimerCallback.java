/*
 * Completes an EnsureSplashFinishedStep when its splash delay timer fires.
 */
package com.uc.browser;

import com.uc.base.util.assistant.DelayTimer;
import com.uc.base.util.assistant.TimerCallback;

final class SplashTimerCallback implements TimerCallback {
    final EnsureSplashFinishedStep owner;

    SplashTimerCallback(EnsureSplashFinishedStep ensureSplashFinishedStep) {
        this.owner = ensureSplashFinishedStep;
    }

    @Override
    public final void onTimeout(DelayTimer delayTimer) {
        this.owner.complete(1, 0);
        // Cleared after completing, so a later SPLASH_FINISHED finds no timer and does not
        // complete the step again.
        this.owner.splashTimer = null;
    }
}
