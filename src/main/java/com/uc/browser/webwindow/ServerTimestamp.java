/*
 * Holds the last known server time, which ServerTimestampListener updates, and picks the address
 * to fetch it from.
 */
package com.uc.browser.webwindow;

import com.uc.base.util.text.StringUtil;
import com.uc.browser.CloudConfig;

public final class ServerTimestamp {

    public static ServerTimestamp sInstance = new ServerTimestamp();
    /**
     * Seconds from the device clock until a server value arrives; lastSyncMillis stays 0 until
     * then.
     */
    long lastTimestamp = System.currentTimeMillis() / 1000;
    long lastSyncMillis = 0;
    private boolean syncing = false;

    public static ServerTimestamp getInstance() {
        return sInstance;
    }

    static String getTimestampUrl() {
        String url = CloudConfig.getValue("v_server_timestamp_url");
        if (StringUtil.isEmpty(url)) {
            url = "http://client.tv.example/android/ts";
        }
        return url;
    }
}
