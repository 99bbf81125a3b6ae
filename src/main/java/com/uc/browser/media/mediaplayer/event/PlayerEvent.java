package com.uc.browser.media.mediaplayer.event;

import android.util.SparseArray;

/**
 * A pooled event of the player's views: values by int key. A click carries the clicked view's id
 * under key 1. Recycle an event once it has been handled.
 */
public final class PlayerEvent {
    /** Key of an event's main value (the clicked view's id). */
    public static final int KEY_VALUE = 1;
    private static final int POOL_SIZE = 8;
    private static final PlayerEvent[] pool = new PlayerEvent[POOL_SIZE];
    private static int poolCount = 0;

    private final SparseArray<Object> values = new SparseArray<Object>();

    private PlayerEvent() {
    }

    public static PlayerEvent obtain() {
        synchronized (pool) {
            if (poolCount > 0) {
                PlayerEvent event = pool[--poolCount];
                pool[poolCount] = null;
                return event;
            }
        }
        return new PlayerEvent();
    }

    public PlayerEvent set(int key, Object value) {
        values.put(key, value);
        return this;
    }

    public PlayerEvent put(int key, Object value) {
        return set(key, value);
    }

    public Object get(int key) {
        return values.get(key);
    }

    /** The event's main value, or the default when there is none. */
    public static Object getParam(PlayerEvent event, Object defaultValue) {
        Object value = event == null ? null : event.get(KEY_VALUE);
        return value == null ? defaultValue : value;
    }

    public void recycle() {
        values.clear();
        synchronized (pool) {
            if (poolCount < POOL_SIZE) {
                pool[poolCount++] = this;
            }
        }
    }
}
