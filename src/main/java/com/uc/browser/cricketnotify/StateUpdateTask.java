/*
 * Finishes a fetch: it marks the match ERROR if a step failed and otherwise clears changed, then
 * shows the notification either way.
 */
package com.uc.browser.cricketnotify;

import com.uc.base.system.app.AppContextHolder;

final class StateUpdateTask implements Runnable {
    final CricketBackgroundService service;

    StateUpdateTask(CricketBackgroundService cricketBackgroundService) {
        this.service = cricketBackgroundService;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Leaving changed set after a failure makes the next successful poll try the full fetch
        // again.
        if (CricketBackgroundService.loadFailed) {
            this.service.matchInfo.state = MatchState.ERROR;
        } else {
            this.service.matchInfo.changed = false;
        }
        CricketNotifier.showNotification(AppContextHolder.getContext(), this.service.matchInfo);
    }
}
