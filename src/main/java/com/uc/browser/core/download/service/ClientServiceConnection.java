/*
 * Binding callbacks for RemoteDownloadClient. On connect it stores the service messenger, marks
 * the client CONNECTED, sends message 1006 carrying the client's reply messenger, tells the
 * listener, then drains the queued messages and requests a refresh. On disconnect it clears the
 * messenger and marks the client DISCONNECTED.
 */
package com.uc.browser.core.download.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

final class ClientServiceConnection implements ServiceConnection {
    final RemoteDownloadClient client;

    ClientServiceConnection(RemoteDownloadClient remoteDownloadClient) {
        this.client = remoteDownloadClient;
    }

    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        this.client.connectionState = ConnectionState.CONNECTED;
        this.client.remoteMessenger = new Messenger(iBinder);
        // The state and messenger must be set first, because sendMessage drops any message while
        // the client is not CONNECTED.
        Message obtain = Message.obtain(null, 1006);
        obtain.replyTo = this.client.replyMessenger;
        this.client.sendMessage(obtain);
        this.client.listener.onConnected();
        // Queued messages go out after 1006, so the service already holds the reply messenger when
        // it handles them.
        this.client.flushPendingMessages();
        this.client.requestRefresh();
    }

    /**
     * The client also calls this directly, with a null name, whenever a send fails.
     */
    public final void onServiceDisconnected(ComponentName componentName) {
        this.client.remoteMessenger = null;
        this.client.connectionState = ConnectionState.DISCONNECTED;
        this.client.listener.onDisconnected();
    }
}
