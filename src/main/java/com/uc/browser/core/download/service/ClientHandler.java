/*
 * Passes every message that comes back from the download service to the client's listener.
 */
package com.uc.browser.core.download.service;

import android.os.Message;

import com.uc.framework.NamedHandler;

class ClientHandler extends NamedHandler {
    final RemoteDownloadClient client;

    public ClientHandler(RemoteDownloadClient remoteDownloadClient) {
        super(ClientHandler.class.getName());
        this.client = remoteDownloadClient;
    }

    /**
     * The client's replyMessenger wraps this handler, so every reply from the service arrives here
     * unfiltered.
     */
    public void handleMessage(Message message) {
        this.client.listener.onMessage(message);
    }
}
