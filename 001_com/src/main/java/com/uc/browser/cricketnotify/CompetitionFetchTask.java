package com.uc.browser.cricketnotify;

final class CompetitionFetchTask implements Runnable {
    final CricketBackgroundService service;

    CompetitionFetchTask(CricketBackgroundService cricketBackgroundService) {
        this.service = cricketBackgroundService;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (!this.service.matchInfo.parseTeams(CricketBackgroundService.httpGet("http://api.example/3/classes/competition/lists/notification?_app_id=YOUR_APP_ID&_fetch=1"))) {
            CricketBackgroundService.loadFailed = true;
        }
    }
}
