/*
 * Pauses polling when the screen turns off and resumes it, with a poll one second later, when the
 * screen turns on.
 */
package com.uc.browser.cricketnotify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ScreenReceiver extends BroadcastReceiver {
    final CricketBackgroundService service;

    ScreenReceiver(CricketBackgroundService cricketBackgroundService) {
        this.service = cricketBackgroundService;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            if (!(CricketBackgroundService.pollTask == null || this.service.handler == null)) {
                this.service.handler.removeCallbacks(CricketBackgroundService.pollTask);
            }
            this.service.screenOn = false;
        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            this.service.screenOn = true;
            // The poll must be reposted here because PollThread does not reschedule itself while
            // screenOn was false.
            this.service.refresh(false);
        }
    }
}
