package com.uc.base.system;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Follows the mounting of the storage card (the browser registers it for the media actions) and
 * tells the listeners that registered with it.
 */
public final class MediaReceiver extends BroadcastReceiver {
    /** Told of each media action, e.g. Intent.ACTION_MEDIA_MOUNTED, with the path of the card. */
    public interface Listener {
        void onMediaChanged(String action, String path);
    }

    private static final MediaReceiver instance = new MediaReceiver();
    private final ArrayList<Listener> listeners = new ArrayList<Listener>();
    private String lastAction;

    public static MediaReceiver getInstance() {
        return instance;
    }

    public void addListener(Listener listener) {
        synchronized (listeners) {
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

    public String getLastAction() {
        return lastAction;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        lastAction = action;
        String path = intent.getData() != null ? intent.getData().getPath() : null;
        ArrayList<Listener> copy;
        synchronized (listeners) {
            copy = new ArrayList<Listener>(listeners);
        }
        for (Listener listener : copy) {
            listener.onMediaChanged(action, path);
        }
    }
}
