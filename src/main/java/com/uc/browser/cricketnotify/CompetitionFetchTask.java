/*
 * Downloads the competition feed and passes it to MatchInfo.parseTeams. A null or unparsable
 * response sets the shared loadFailed flag that ImageLoadTask and StateUpdateTask read.
 */
package com.uc.browser.cricketnotify;

final class CompetitionFetchTask implements Runnable {
    final CricketBackgroundService service;

    CompetitionFetchTask(CricketBackgroundService cricketBackgroundService) {
        this.service = cricketBackgroundService;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (!this.service.matchInfo.parseTeams(CricketBackgroundService.httpGet(this.service.competitionUrl))) {
            CricketBackgroundService.loadFailed = true;
        }
    }
}
