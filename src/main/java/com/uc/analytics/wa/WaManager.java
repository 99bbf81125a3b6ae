package com.uc.analytics.wa;

import com.uc.AppConfig;
import com.uc.analytics.AnalyticsCore;
import com.uc.analytics.AnalyticsSettings;
import com.uc.base.util.assistant.BackgroundTaskExecutor;
import com.uc.base.wa.StatEvent;
import com.uc.base.wa.StatManager;
import com.uc.browser.CloudConfig;
import com.uc.framework.NotificationIds;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.notification.NotificationObserver;

import java.util.ArrayList;

/**
 * Front of the analytics core. Events tracked before the core is ready are held and passed on
 * once it is; upload and flush notifications make the core send its cached reports, and the
 * upload timer posts an upload notification every "upload_interval" minutes once the core is ready.
 */
public final class WaManager implements NotificationObserver {
    /** The statistics category that tracked events are committed under. */
    static final String CATEGORY = "nbusi";
    /** Events held before the core is ready beyond this many are dropped, oldest first. */
    private static final int MAX_PENDING = 500;
    private static final WaManager INSTANCE = new WaManager();

    public boolean initialized;
    public AnalyticsCore core;
    int uploadedFiles;
    private final ArrayList<StatEvent> pending = new ArrayList<StatEvent>();
    private final Runnable uploadTimer = new Runnable() {
        @Override
        public void run() {
            NotificationCenter.getInstance().post(new NotificationEvent(NotificationIds.STATS_UPLOAD));
            startUploadTimer();
        }
    };

    private WaManager() {
    }

    public static WaManager getInstance() {
        return INSTANCE;
    }

    /**
     * The analytics server when the server has sent no analytics config: the cloud parameter
     * "wa_server_url". None is built in, so without it reports stay in the cache.
     */
    public static String getServerAddress() {
        String address = CloudConfig.getValue("wa_server_url");
        return address != null ? address : "";
    }

    /** Uploads follow the user's choice to take part in usage statistics. */
    public static boolean isUploadEnabled() {
        return AppConfig.statsEnabled;
    }

    /** Without a server config, reports go out on Wi-Fi only. */
    public static boolean isMobileUploadAllowed() {
        return false;
    }

    public void track(StatEvent event) {
        if (event == null || !AppConfig.statsEnabled) {
            return;
        }
        synchronized (pending) {
            if (core == null || !core.ready) {
                pending.add(event);
                if (pending.size() > MAX_PENDING) {
                    pending.remove(0);
                }
                return;
            }
        }
        StatManager.commit(CATEGORY, event);
    }

    /** (Re)starts the upload timer on the main thread. */
    void startUploadTimer() {
        int minutes;
        try {
            minutes = Integer.parseInt(AnalyticsSettings.getInstance().get("upload_interval"));
        } catch (NumberFormatException e) {
            minutes = 15;
        }
        BackgroundTaskExecutor.cancel(BackgroundTaskExecutor.THREAD_MAIN, uploadTimer);
        BackgroundTaskExecutor.postDelayed(BackgroundTaskExecutor.THREAD_MAIN, uploadTimer, minutes * 60000L);
    }

    void flushPending() {
        ArrayList<StatEvent> events;
        synchronized (pending) {
            events = new ArrayList<StatEvent>(pending);
            pending.clear();
        }
        for (StatEvent event : events) {
            StatManager.commit(CATEGORY, event);
        }
    }

    @Override
    public void notify(NotificationEvent event) {
        if (event == null || core == null) {
            return;
        }
        if (event.id == NotificationIds.STATS_UPLOAD || event.id == NotificationIds.STATS_FLUSH) {
            StatManager.upload(2);
        }
    }
}
