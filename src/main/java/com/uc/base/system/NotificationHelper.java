package com.uc.base.system;

import android.app.NotificationManager;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * The notifications one part of the browser posts under its tag, so that they can be cancelled
 * again. The callers post through manager and record each id in postedIds.
 */
public final class NotificationHelper {
    public final String tag;
    public final NotificationManager manager;
    public final Set<Integer> postedIds = new HashSet<Integer>();
    /** The same manager and ids, under the names the download service uses. */
    public final NotificationManager notificationManager;
    public final Set<Integer> notificationIds = postedIds;

    public NotificationHelper(String tag, NotificationManager manager) {
        this.tag = tag;
        this.manager = manager;
        this.notificationManager = manager;
    }

    public void cancel(int id) {
        if (manager != null) {
            manager.cancel(tag, id);
        }
        postedIds.remove(Integer.valueOf(id));
    }

    public void cancelAll() {
        for (Iterator<Integer> it = new HashSet<Integer>(postedIds).iterator(); it.hasNext(); ) {
            cancel(it.next().intValue());
        }
    }
}
