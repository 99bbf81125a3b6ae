/*
 * Keeps one center per index and fans posted events out to observers. First, post asks the
 * registry, if one is set, to create and register the controllers configured for the event's id.
 * It then copies the global observers and that id's observers while holding the lock. Each
 * observer is called after the lock is released, so observers may register or unregister while
 * being notified.
 */
package com.uc.framework.notification;

import android.util.SparseArray;

import com.uc.framework.core.ConfigRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the observers of each notification id and hands every posted event to them. Center 0 is
 * the browser's, center 1 the media player's. When a registry is set, the controllers that it
 * lists for an id are created and registered before the event is handed on.
 */
public final class NotificationCenter {
    private static final SparseArray<NotificationCenter> sInstances = new SparseArray<NotificationCenter>();

    public ConfigRegistry configRegistry;
    private final SparseArray<List<NotificationObserver>> observers = new SparseArray<List<NotificationObserver>>();
    /** Observers registered for every id. */
    private final List<NotificationObserver> globalObservers = new ArrayList<NotificationObserver>();

    public static NotificationCenter getInstance() {
        return getInstance(0);
    }

    /**
     * Creates the center for an index on first use. It is synchronized on the class, so two
     * threads asking for the same index get one instance.
     */
    public static synchronized NotificationCenter getInstance(int index) {
        NotificationCenter center = sInstances.get(index);
        if (center == null) {
            center = new NotificationCenter();
            sInstances.put(index, center);
        }
        return center;
    }

    public synchronized void register(NotificationObserver observer, int id) {
        if (observer == null) {
            return;
        }
        List<NotificationObserver> list = observers.get(id);
        if (list == null) {
            list = new ArrayList<NotificationObserver>();
            observers.put(id, list);
        }
        // Registering the same observer twice for one id changes nothing.
        if (!list.contains(observer)) {
            list.add(observer);
        }
    }

    /** Registers an observer for every id. */
    public synchronized void register(NotificationObserver observer) {
        if (observer != null && !globalObservers.contains(observer)) {
            globalObservers.add(observer);
        }
    }

    public void addObserver(NotificationObserver observer, int id) {
        register(observer, id);
    }

    public synchronized void unregister(NotificationObserver observer, int id) {
        List<NotificationObserver> list = observers.get(id);
        if (list != null) {
            list.remove(observer);
        }
    }

    /**
     * Removes the observer from the global list and from every per-id list; per-id lists left
     * empty stay in the map.
     */
    public synchronized void unregister(NotificationObserver observer) {
        globalObservers.remove(observer);
        for (int i = 0; i < observers.size(); i++) {
            observers.valueAt(i).remove(observer);
        }
    }

    public void removeObserver(NotificationObserver observer, int id) {
        unregister(observer, id);
    }

    public void post(NotificationEvent event) {
        if (event == null) {
            return;
        }
        // The field is read once into a local, so a concurrent change cannot make it null between
        // the check and the call.
        ConfigRegistry registry = configRegistry;
        if (registry != null) {
            registry.prepareObservers(this, event.id);
        }
        List<NotificationObserver> targets;
        synchronized (this) {
            targets = new ArrayList<NotificationObserver>(globalObservers);
            List<NotificationObserver> list = observers.get(event.id);
            if (list != null) {
                for (NotificationObserver observer : list) {
                    // An observer registered both globally and for this id is notified once, and
                    // global observers come first.
                    if (!targets.contains(observer)) {
                        targets.add(observer);
                    }
                }
            }
        }
        // No lock is held here, so an observer can post or change registrations from notify
        // without deadlocking on this center.
        for (NotificationObserver observer : targets) {
            observer.notify(event);
        }
    }
}
