/*
 * One poll cycle, posted on the service's handler rather than started as a thread. It fetches the
 * score feed, chooses between a full fetch and a direct notification, then schedules the next
 * poll.
 */
package com.uc.browser.cricketnotify;

import com.uc.base.system.app.AppContextHolder;
import com.uc.base.util.text.StringUtil;

final class PollThread extends Thread {
    final CricketBackgroundService service;

    PollThread(CricketBackgroundService cricketBackgroundService) {
        this.service = cricketBackgroundService;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        // With the screen off nothing runs and nothing is rescheduled; ScreenReceiver restarts
        // polling when the screen comes back on.
        if (this.service.screenOn) {
            String response = CricketBackgroundService.httpGet(this.service.scoreUrl);
            if (this.service.matchInfo.parseMatch(response)) {
                // A new match or a missing flag needs the full fetch, whose StateUpdateTask shows
                // the notification; otherwise the notification is refreshed here once team names
                // are known.
                if (this.service.matchInfo.changed || this.service.matchInfo.teamAFlag == null || this.service.matchInfo.teamBFlag == null) {
                    this.service.fetchData();
                } else if (StringUtil.isNotEmpty(this.service.matchInfo.teamA)) {
                    CricketNotifier.showNotification(AppContextHolder.getContext(), this.service.matchInfo);
                }
            } else {
                this.service.matchInfo.state = MatchState.ERROR;
                CricketNotifier.showNotification(AppContextHolder.getContext(), this.service.matchInfo);
            }
            CricketBackgroundService.scheduleNext(this.service);
        }
    }
}
