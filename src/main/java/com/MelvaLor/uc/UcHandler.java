/*
 * One handler on the main looper is made lazily by getInstance and shared. Callers set context and
 * add to listeners directly, since both are public, and then send message 1000. The first such
 * message that finds a context registers a single connectivity receiver, and every later broadcast
 * fans out to the listeners in the list at that moment.
 */
package com.MelvaLor.uc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.MelvaLor.Network.NetworkListener;

import java.util.ArrayList;

/**
 * The engine's main-thread handler. It holds the application context and the network listeners;
 * message 1000 (a listener was added) starts watching connectivity, and each change reaches every
 * listener.
 */
public final class UcHandler extends Handler {
    static final int MSG_LISTENER_ADDED = 1000;
    private static UcHandler sInstance;

    public Context context;
    public final ArrayList<NetworkListener> listeners = new ArrayList<NetworkListener>();
    private BroadcastReceiver receiver;

    private UcHandler() {
        // Binding to the main looper makes handleMessage, and so the receiver registration, run on
        // the main thread whichever thread sends message 1000.
        super(Looper.getMainLooper());
    }

    public static synchronized UcHandler getInstance() {
        if (sInstance == null) {
            sInstance = new UcHandler();
        }
        return sInstance;
    }

    @Override
    public void handleMessage(Message msg) {
        // The receiver is made at most once, so later 1000 messages do nothing. A 1000 message
        // that arrives while context is still null is dropped, and watching only starts when
        // another 1000 is sent after context is set.
        if (msg.what == MSG_LISTENER_ADDED && receiver == null && context != null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    notifyNetworkChanged();
                }
            };
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    void notifyNetworkChanged() {
        NetworkListener[] toTell;
        synchronized (listeners) {
            // The snapshot is taken under the lock and the calls run outside it, so a listener may
            // add to or remove from the list inside onNetworkChanged without disturbing this loop.
            toTell = listeners.toArray(new NetworkListener[0]);
        }
        for (NetworkListener listener : toTell) {
            listener.onNetworkChanged();
        }
    }
}
