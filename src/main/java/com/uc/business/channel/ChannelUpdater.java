package com.uc.business.channel;

import java.util.ArrayList;

/**
 * Tells the parts that depend on the install channel that it has changed (after the install
 * referrer or the conversion data set a new one).
 */
public final class ChannelUpdater {
    private static final ChannelUpdater INSTANCE = new ChannelUpdater();

    public interface Listener {
        void onChannelChanged();
    }

    private final ArrayList<Listener> listeners = new ArrayList<Listener>();

    private ChannelUpdater() {
    }

    public static ChannelUpdater getInstance() {
        return INSTANCE;
    }

    public void addListener(Listener listener) {
        synchronized (listeners) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void removeListener(Listener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public void onChannelChanged() {
        ArrayList<Listener> copy;
        synchronized (listeners) {
            copy = new ArrayList<Listener>(listeners);
        }
        for (Listener l : copy) {
            l.onChannelChanged();
        }
    }
}
