/*
 * Holds one process-wide flag, reached through getInstance().monitor, saying whether the browser
 * is in the background, and tells each registered listener whenever it flips.
 */
package com.uc.lifecycle;

import java.util.ArrayList;

/**
 * Whether the browser is in the foreground, as the main activity reports it on resume and pause.
 */
public final class ForegroundState {
    private static final ForegroundState INSTANCE = new ForegroundState();

    public final Monitor monitor = new Monitor();

    private ForegroundState() {
    }

    public static ForegroundState getInstance() {
        return INSTANCE;
    }

    public interface Listener {
        void onBackgroundChanged(boolean inBackground);
    }

    public static final class Monitor {
        /**
         * Starts as background, so the first setInBackground(false) notifies the listeners.
         */
        private volatile boolean inBackground = true;
        private final ArrayList<Listener> listeners = new ArrayList<Listener>();

        public boolean isInBackground() {
            return inBackground;
        }

        public void setInBackground(boolean background) {
            // Setting the value it already has notifies no one.
            if (inBackground == background) {
                return;
            }
            inBackground = background;
            ArrayList<Listener> copy;
            synchronized (listeners) {
                // Listeners are called on a snapshot taken under the lock, so one may add or
                // remove listeners while being told.
                copy = new ArrayList<Listener>(listeners);
            }
            for (Listener l : copy) {
                l.onBackgroundChanged(background);
            }
        }

        public void addListener(Listener listener) {
            synchronized (listeners) {
                // Adding a listener twice keeps one entry, so it hears each change once.
                if (!listeners.contains(listener)) {
                    listeners.add(listener);
                }
            }
        }

        public void removeListener(Listener listener) {
            synchronized (listeners) {
                listeners.remove(listener);
            }
        }
    }
}
