/*
 * Client side of a Messenger link to RemoteDownloadService. connect starts and binds the service
 * and moves the state to CONNECTING. ClientServiceConnection later sets the remote messenger,
 * marks the client CONNECTED, hands over the reply messenger and flushes the queue. enqueueMessage
 * keeps messages in order until they can be sent. sendMessage sends only when connected, and
 * otherwise drops the message and starts a connect if disconnected. Replies reach the listener
 * through ClientHandler, and a failed send is treated as a disconnect.
 */
package com.uc.browser.core.download.service;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.assistant.UCAssert;

import java.util.LinkedList;
import java.util.List;

public final class RemoteDownloadClient {
    final ServiceConnection connection;
    /**
     * Holds one of the ConnectionState values. It starts DISCONNECTED, becomes CONNECTING in
     * connect, and becomes CONNECTED or DISCONNECTED in ClientServiceConnection.
     */
    int connectionState;
    Context context;
    private final Handler handler;
    DownloadServiceListener listener;
    /**
     * A first-in, first-out queue of messages waiting for a connection. A message that fails to
     * send goes back to the front.
     */
    private final LinkedList pendingMessages;
    Messenger remoteMessenger;
    /**
     * Wraps ClientHandler; the service receives it as the replyTo of message 1006.
     */
    final Messenger replyMessenger;

    public RemoteDownloadClient(Context context, DownloadServiceListener downloadServiceListener) {
        this.pendingMessages = new LinkedList();
        this.connectionState = ConnectionState.DISCONNECTED;
        this.context = null;
        this.listener = null;
        this.remoteMessenger = null;
        this.handler = new ClientHandler(this);
        this.replyMessenger = new Messenger(this.handler);
        this.connection = new ClientServiceConnection(this);
        this.context = context;
        this.listener = downloadServiceListener;
    }

    public final boolean isConnected() {
        return this.connectionState == ConnectionState.CONNECTED;
    }

    public final boolean isDisconnected() {
        return this.connectionState == ConnectionState.DISCONNECTED;
    }

    /**
     * Does nothing unless the client is DISCONNECTED, so repeated calls while CONNECTING do not
     * start or bind twice. z adds the ucmobile_restart extra to the start intent.
     */
    public final void connect(boolean z) {
        if (ConnectionState.DISCONNECTED == this.connectionState) {
            try {
                Intent intent = new Intent(this.context, RemoteDownloadService.class);
                intent.putExtra("ucmobile_intent", true);
                if (z) {
                    intent.putExtra("ucmobile_restart", true);
                }
                this.context.startService(intent);
            } catch (SecurityException e) {
                ErrorReporter.onCaughtException();
                StringBuilder stringBuilder = new StringBuilder("catch security exception while starting download service ");
                stringBuilder.append(e.toString());
            }
            // Binding is tried even if starting failed. Either failure is only reported, and the
            // state still becomes CONNECTING.
            try {
                Intent intent2 = new Intent(this.context, RemoteDownloadService.class);
                intent2.setAction(RemoteDownloadService.class.getName());
                // Flag 1 is Context.BIND_AUTO_CREATE.
                this.context.bindService(intent2, this.connection, 1);
            } catch (Exception e2) {
                ErrorReporter.onCaughtException();
            }
            this.connectionState = ConnectionState.CONNECTING;
        }
    }

    final void flushPendingMessages() {
        // While CONNECTING, messages simply stay queued until onServiceConnected flushes them.
        if (this.connectionState == ConnectionState.CONNECTED) {
            while (!this.pendingMessages.isEmpty()) {
                Message message = (Message) this.pendingMessages.remove();
                try {
                    UCAssert.mustNotNull(this.remoteMessenger);
                    this.remoteMessenger.send(message);
                } catch (RemoteException e) {
                    ErrorReporter.onCaughtException();
                    // Keep the message for the next connection and treat the service as gone.
                    this.pendingMessages.addFirst(message);
                    // Clearing the messenger and marking the client DISCONNECTED makes the next
                    // enqueue or send reconnect.
                    this.connection.onServiceDisconnected(null);
                    return;
                }
            }
        } else if (this.connectionState == ConnectionState.DISCONNECTED) {
            connect(false);
        }
    }

    public final void enqueueMessage(Message message) {
        this.pendingMessages.addLast(message);
        flushPendingMessages();
    }

    /**
     * Unlike enqueueMessage, nothing is kept while the client is not connected, so the message is
     * lost.
     */
    public final void sendMessage(Message message) {
        if (this.connectionState != ConnectionState.CONNECTED) {
            if (this.connectionState == ConnectionState.DISCONNECTED) {
                connect(false);
            }
            return;
        }
        try {
            UCAssert.mustNotNull(this.remoteMessenger);
            this.remoteMessenger.send(message);
        } catch (RemoteException e) {
            ErrorReporter.onCaughtException();
            this.connection.onServiceDisconnected(null);
        }
    }

    public final void requestRefresh() {
        enqueueMessage(Message.obtain(null, 1025));
    }

    public final boolean isServiceRunning() {
        // Scans every running service for this service's class name. A null list counts as not
        // running.
        List<ActivityManager.RunningServiceInfo> runningServices = ((ActivityManager) this.context.getSystemService("activity")).getRunningServices(Integer.MAX_VALUE);
        if (runningServices == null) {
            return false;
        }
        for (int i = 0; i < runningServices.size(); i++) {
            if (runningServices.get(i).service.getClassName().equals(RemoteDownloadService.class.getName())) {
                return true;
            }
        }
        return false;
    }
}
