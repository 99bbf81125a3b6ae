/*
 * Callbacks a RemoteDownloadClient user receives: connection changes and each message from the
 * service.
 */
package com.uc.browser.core.download.service;

import android.os.Message;

public interface DownloadServiceListener {
    void onConnected();

    void onDisconnected();

    void onMessage(Message message);
}
