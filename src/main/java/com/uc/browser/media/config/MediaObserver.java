package com.uc.browser.media.config;

import android.util.SparseArray;

import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.notification.NotificationObserver;

/**
 * Observes every notification of the media notification center and keeps the last data posted
 * under each id.
 */
public final class MediaObserver implements NotificationObserver {
    private static MediaObserver instance;
    private final SparseArray<Object> lastData = new SparseArray<Object>();
    private final SparseArray<Long> lastTime = new SparseArray<Long>();

    public static synchronized MediaObserver getInstance() {
        if (instance == null) {
            instance = new MediaObserver();
        }
        return instance;
    }

    @Override
    public synchronized void notify(NotificationEvent event) {
        lastData.put(event.id, event.data);
        lastTime.put(event.id, System.currentTimeMillis());
    }

    public synchronized Object getLastData(int id) {
        return lastData.get(id);
    }

    /** When the id was last posted, or 0 if never. */
    public synchronized long getLastTime(int id) {
        Long time = lastTime.get(id);
        return time == null ? 0 : time;
    }
}
