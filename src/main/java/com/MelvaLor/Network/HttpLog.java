package com.MelvaLor.Network;

import com.MelvaLor.Network.log.NetworkLogger;

/**
 * Debug lines of the HTTP requests, kept in the network log.
 */
final class HttpLog {
    private HttpLog() {
    }

    static void log(String line) {
        NetworkLogger.log(1, line);
    }
}
