package com.uc.browser.business.monitor;

/** What the network monitor counts for. */
public enum MonitorMode {
    DOWNLOAD
}
