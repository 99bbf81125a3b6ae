package com.uc.browser.core.download.service;

/** The states of RemoteDownloadClient's connection to the service. */
final class ConnectionState {
    static final int DISCONNECTED = 0;
    static final int CONNECTING = 1;
    static final int CONNECTED = 2;

    private ConnectionState() {
    }
}
