/*
 * Holds one shared engine that owns the add-on loader and the package-change receiver, and passes
 * add-on changes to two listener lists. start() must run first: it sets the shared context that
 * the loader's query and refresh and Addon.sendEvent need, loads the saved list once, and
 * registers the receiver again. Changes reach onAddonStateChanged from the loader and from
 * Addon.setEnabled. It tells source listeners about the single add-on first, then passes state
 * listeners only the status.
 */
package com.uc.addon.engine;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;

/**
 * The add-on engine: the loader that knows the installed add-ons, the receiver that hears package
 * changes, and the listeners that are told of every change.
 */
public final class AddonEngine {
    private static AddonEngine sInstance;

    public final AddonLoader loader = new AddonLoader(this);
    public final AddonReceiver receiver = new AddonReceiver(this);
    private final ArrayList<AddonStateListener> stateListeners = new ArrayList<AddonStateListener>();
    private final ArrayList<SourceListener> sourceListeners = new ArrayList<SourceListener>();
    private boolean loaded;

    public static synchronized AddonEngine getInstance() {
        if (sInstance == null) {
            sInstance = new AddonEngine();
        }
        return sInstance;
    }

    /**
     * Sets the context, loads the saved list the first time and starts hearing package changes.
     * It may run again after the main activity unregistered the receiver on exit; the receiver is
     * then registered anew, never twice.
     */
    public synchronized void start(Context context) {
        // The application context is preferred, so the stored context and the receiver
        // registration are not tied to one activity; the given context is used only when none is
        // returned.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        AddonContext.appContext = app;
        // The flag stops a repeated start from reading the saved list again, which would append a
        // second Addon object for every saved entry.
        if (!loaded) {
            loaded = true;
            loader.load();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addDataScheme("package");
        try {
            // Unregistering first means a repeated start leaves exactly one registration; Android
            // throws IllegalArgumentException for a receiver that is not registered.
            app.unregisterReceiver(receiver);
        } catch (IllegalArgumentException notRegistered) {
            // The usual case: it was not registered.
        }
        app.registerReceiver(receiver, filter);
    }

    public Addon getAddon(String id) {
        return loader.find(id);
    }

    public ArrayList<Addon> queryAddons(Intent intent) {
        return loader.query(intent);
    }

    public void addListener(AddonStateListener listener) {
        synchronized (stateListeners) {
            if (listener != null && !stateListeners.contains(listener)) {
                stateListeners.add(listener);
            }
        }
    }

    public void removeListener(AddonStateListener listener) {
        synchronized (stateListeners) {
            stateListeners.remove(listener);
        }
    }

    public void addSourceListener(SourceListener listener) {
        synchronized (sourceListeners) {
            if (listener != null && !sourceListeners.contains(listener)) {
                sourceListeners.add(listener);
            }
        }
    }

    public void removeSourceListener(SourceListener listener) {
        synchronized (sourceListeners) {
            sourceListeners.remove(listener);
        }
    }

    /** status: 0 disabled, 1 enabled, 2 added, 3 removed. */
    void onAddonStateChanged(Addon addon, int status) {
        ArrayList<SourceListener> sources;
        // Each list is copied under its lock and called outside it, so a listener may add or
        // remove listeners during its callback without breaking the iteration.
        synchronized (sourceListeners) {
            sources = new ArrayList<SourceListener>(sourceListeners);
        }
        // Only statuses 2 (added) and 3 (removed) change the installed list, so only they take a
        // snapshot for onListChanged. For example, status 2 calls onTaskStateChange and then
        // onListChanged, with no per-state hook; status 1 calls onTaskStateChange and
        // onTaskEnabled only.
        ArrayList<Addon> installed = status == 2 || status == 3 ? loader.getAddons() : null;
        for (SourceListener l : sources) {
            l.onTaskStateChange(addon, status);
            if (status == 0) {
                l.onTaskDisabled(addon);
            } else if (status == 1) {
                l.onTaskEnabled(addon);
            } else if (status == 3) {
                l.onTaskRemoved(addon);
            }
            if (installed != null) {
                l.onListChanged(installed);
            }
        }
        ArrayList<AddonStateListener> states;
        synchronized (stateListeners) {
            states = new ArrayList<AddonStateListener>(stateListeners);
        }
        for (AddonStateListener l : states) {
            l.onStateChanged(status);
        }
    }
}
