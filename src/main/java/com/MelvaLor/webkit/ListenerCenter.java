package com.MelvaLor.webkit;

import android.os.Handler;
import android.os.Looper;

import com.MelvaLor.Public.Interface.CoreFactory;
import com.MelvaLor.Public.Interface.ICoreStat;
import com.MelvaLor.Public.Interface.IWebResourcesListener;

/**
 * Holds the shell's listeners for the engine and hands the engine's notices to them. State changes
 * raised off the main thread are delivered on it.
 */
public final class ListenerCenter {
    /** State change type: the shell is asked to set a resource value (key, value type). */
    static final int STATE_SET_RESOURCE_VALUE = 4;

    /** The listeners the shell registers. */
    public static final class Listeners {
        public IWebResourcesListener webResourcesListener;
    }

    private static final ListenerCenter sInstance = new ListenerCenter();
    public final Listeners listeners = new Listeners();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ListenerCenter() {
    }

    public static ListenerCenter getInstance() {
        return sInstance;
    }

    public static void onStateChanged(final int type, final String key, final int value) {
        sInstance.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                IWebResourcesListener listener = sInstance.listeners.webResourcesListener;
                if (type == STATE_SET_RESOURCE_VALUE && listener != null) {
                    listener.notifyShellSetValue(key, value);
                }
            }
        });
    }

    /** Hands a statistics event of the engine to the core statistics. */
    public static void notifyEvent(String event, int arg, long value1, long value2) {
        ICoreStat stat = CoreFactory.getCoreStat();
        if (stat != null) {
            stat.onEvent(event, arg, value1, value2);
        }
    }

    /** A focused input was zoomed in to make its text readable. */
    public final void onInputZoom(WebViewEx view) {
        notifyEvent("INPUT_ZOOM", view.getWebViewType(), 0L, 0L);
    }
}
