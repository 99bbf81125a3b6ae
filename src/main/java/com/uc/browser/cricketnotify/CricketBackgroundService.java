/*
 * Background service that polls a score feed and keeps a cricket notification current. One static
 * PollThread runnable is posted on a private HandlerThread; each run parses scores into the shared
 * MatchInfo, triggers fetchData when the match changed or flags are missing, and calls
 * scheduleNext to choose the next delay. fetchData hands three tasks to the background executor,
 * and these share state through MatchInfo and the static loadFailed flag. ScreenReceiver pauses
 * polling while the screen is off and restarts it through refresh.
 */
package com.uc.browser.cricketnotify;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Process;

import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.StatsModelOffline;
import com.uc.base.system.app.AppContextHolder;
import com.uc.base.util.assistant.BackgroundTaskExecutor;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.browser.CrashHandler;
import com.uc.framework.NamedHandler;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class CricketBackgroundService extends Service {
    private final int minInterval;
    String scoreUrl;
    String competitionUrl;
    private ScreenReceiver screenReceiver;
    final MatchInfo matchInfo;
    private HandlerThread handlerThread;
    NamedHandler handler;
    /**
     * Kept static so ScreenReceiver can cancel it; schedule removes this same instance before
     * reposting, so at most one poll is pending through it.
     */
    static PollThread pollTask = null;
    /**
     * Set by CompetitionFetchTask or ImageLoadTask on failure and cleared by fetchData.
     * ImageLoadTask skips its work and StateUpdateTask reports ERROR while it is set.
     */
    static boolean loadFailed;
    private final String logTag;
    private final boolean debug;
    private final long normalInterval;
    private final long preInterval;
    private final long errorInterval;
    private final long retryInterval;
    /**
     * Poll delay in ms while a match is live, taken from settings or an intent extra and kept at
     * 20000 or more by normalizeInterval.
     */
    long highInterval;
    /**
     * Written by ScreenReceiver and read by PollThread on the handler thread; a poll that sees
     * false neither fetches nor reschedules.
     */
    boolean screenOn;

    public CricketBackgroundService() {
        this.minInterval = 20000;
        this.matchInfo = new MatchInfo();
        this.logTag = "CricketBackgroundService";
        this.debug = !true;
        this.normalInterval = 1800000L;
        this.preInterval = 300000L;
        this.errorInterval = 120000L;
        this.retryInterval = 20000L;
        this.screenOn = true;
    }

    // Picks the next poll delay from the current match state and schedules the poll.
    static void scheduleNext(CricketBackgroundService service) {
        long interval;
        // Normalizing first keeps the LIVE delay at 20 s or more even after an update intent
        // stored a smaller value.
        service.normalizeInterval();
        switch (service.matchInfo.state) {
            case LIVE:
                interval = service.highInterval;
                break;
            case PRE:
                // A start 90 minutes away gives 30-minute polls, while one 40 minutes away or
                // already past gives 5-minute polls, because a past start makes the difference
                // negative.
                if (service.matchInfo.startTs - System.currentTimeMillis() > 3600000L) {
                    interval = 1800000;
                    break;
                } else {
                    interval = 300000L;
                    break;
                }
            default:
                interval = 1800000;
                break;
        }
        service.schedule(interval);
    }

    @Override // android.app.Service
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Values follow Service: 1 is START_STICKY and 2 is START_NOT_STICKY, and every path that
        // yields 2 also stops the service below.
        int returnCode;
        // A sticky service receives a null intent when the system restarts it; polling resumes
        // only if the setting flag is still on, with a full fetch before the first poll.
        if (intent == null) {
            if (!SettingFlags.getFlag("2601349DEBFF065A037F61ECFFCC2461")) {
                returnCode = 2;
            } else {
                refresh(true);
                returnCode = 1;
            }
        } else if ("cricket.intent.action.stop".equals(intent.getAction())) {
            returnCode = 2;
        } else if (!SettingFlags.getFlag("2601349DEBFF065A037F61ECFFCC2461")) {
            returnCode = 2;
        } else if ("cricket.intent.action.refresh".equals(intent.getAction())) {
            StatsModelOffline.addOfflineCustomStats("lr_111");
            refresh(false);
            returnCode = 1;
        } else if ("cricket.intent.action.update".equals(intent.getAction())) {
            if (intent.hasExtra("high_interval")) {
                this.highInterval = intent.getLongExtra("high_interval", 120000L);
            }
            returnCode = 1;
        } else {
            if (intent.hasExtra("high_interval")) {
                this.highInterval = intent.getLongExtra("high_interval", 120000L);
            }
            refresh(false);
            returnCode = 1;
        }
        if (returnCode == 2) {
            // stopSelf ends the service and killProcess then ends its whole process; a failure in
            // either is only logged.
            try {
                stopSelf();
                Process.killProcess(Process.myPid());
            } catch (Exception e) {
                ErrorReporter.logUnexpectedException();
            }
        }
        return returnCode;
    }

    /**
     * Posts a poll one second out, replacing any pending one. With update true it first starts a
     * full fetch of teams, flags and state.
     */
    public final void refresh(boolean update) {
        if (update) {
            fetchData();
        }
        schedule(1000L);
    }

    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override // android.app.Service
    public void onDestroy() {
        unregisterReceiver(this.screenReceiver);
        // The pending poll is cancelled before the looper quits, so no queued run touches the
        // destroyed service.
        this.handler.removeCallbacks(pollTask);
        this.handlerThread.quit();
    }

    /**
     * Cancels any pending post of the shared poll runnable before posting again, so repeated
     * refreshes do not stack polls.
     */
    private void schedule(long delay) {
        if (pollTask != null) {
            this.handler.removeCallbacks(pollTask);
        } else {
            pollTask = new PollThread(this);
        }
        this.handler.postDelayed(pollTask, delay);
    }

    public final void fetchData() {
        // Cleared before the tasks start, so a failure from an earlier fetch neither blocks image
        // loading nor forces ERROR this time.
        loadFailed = false;
        BackgroundTaskExecutor.execute(new CompetitionFetchTask(this), new ImageLoadTask(this), new StateUpdateTask(this));
    }

    /**
     * Returns the body of a 200 response, or null on any other status, a network or timeout error,
     * or an unreadable body. A new client with 20 s connect and read timeouts is built per call
     * and shut down in finally.
     */
    public static String httpGet(String url) {
        String result = null;
        HttpClient http = new DefaultHttpClient();
        http.getParams().setIntParameter("http.connection.timeout", 20000);
        http.getParams().setIntParameter("http.socket.timeout", 20000);
        http.getParams().setBooleanParameter("http.protocol.handle-redirects", true);
        HttpGet get = new HttpGet(url);
        try {
            HttpResponse response = http.execute(get);
            boolean success = response != null && response.getStatusLine().getStatusCode() == 200;
            if (success) {
                result = readBody(response);
            }
            return result;
        } catch (Exception e) {
            ErrorReporter.logHandledException();
            return result;
        } finally {
            http.getConnectionManager().shutdown();
        }
    }

    /**
     * Decodes the entity as UTF-8 unless it declares its own charset, and returns null when there
     * is no entity or reading fails.
     */
    private static String readBody(HttpResponse response) {
        HttpEntity entity;
        String result = null;
        if (!(response == null || (entity = response.getEntity()) == null)) {
            try {
                result = EntityUtils.toString(entity, "utf-8");
            } catch (Exception e) {
                ErrorReporter.logHandledException();
            }
        }
        return result;
    }

    @Override // android.app.Service
    public void onCreate() {
        super.onCreate();
        // Stores this service in AppContextHolder, whose getContext result PollThread and
        // StateUpdateTask pass to CricketNotifier.
        AppContextHolder.context = this;
        SettingFlags.init(getApplicationContext());
        // The score server's address is a setting ("cricket_server"), so it can point at this machine.
        String server = SettingFlags.getStringValue("cricket_server", "http://api.example");
        // Both feeds come from one server: the score feed is read on every poll, and the
        // competition feed only in fetchData.
        this.scoreUrl = server + "/3/classes/score/lists/notification?_app_id=YOUR_APP_ID&_fetch=1";
        this.competitionUrl = server + "/3/classes/competition/lists/notification?_app_id=YOUR_APP_ID&_fetch=1";
        IntentFilter filter = new IntentFilter();
        // Screen on and off broadcasts reach only receivers registered in code, so registration
        // happens here and is undone in onDestroy.
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        this.screenReceiver = new ScreenReceiver(this);
        registerReceiver(this.screenReceiver, filter);
        CrashHandler.init();
        // Priority 10 is Android's background thread priority; polls and their network calls run
        // on this thread, off the main thread.
        this.handlerThread = new HandlerThread("CricketBackgroundServiceBackgroundHandlerThread", 10);
        this.handlerThread.start();
        this.handler = new NamedHandler("CricketBackgroundServiceBackgroundHandler", this.handlerThread.getLooper());
        pollTask = new PollThread(this);
        this.highInterval = SettingFlags.getLongValue("dbd04c9e6100bd1c24d60de61b45baa7");
        normalizeInterval();
    }

    /**
     * For example, 0 or -1 becomes 120000, 5000 becomes 20000, and 60000 is kept.
     */
    final void normalizeInterval() {
        if (this.highInterval <= 0) {
            this.highInterval = 120000L;
        }
        if (this.highInterval < 20000) {
            this.highInterval = 20000L;
        }
    }
}
