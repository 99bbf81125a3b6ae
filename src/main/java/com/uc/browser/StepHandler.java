package com.uc.browser;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Receives the results of the steps of one sequence. Result 1 moves the sequence on to its next
 * step; any other result stops it.
 */
final class StepHandler extends Handler {
    final StepController owner;
    final String name;

    StepHandler(StepController owner, String name, Looper looper) {
        super(looper);
        this.owner = owner;
        this.name = name;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (!this.owner.running) {
            return;
        }
        if (msg.what == 1) {
            this.owner.runStep();
        } else {
            this.owner.running = false;
        }
    }
}
