package com.uc.browser.core.download.service;

/** How stopNetworkRestrictedTasks keeps the tasks it stops. */
final class StopMode {
    /** Until Wi-Fi is back (resumeDeferredTasks). */
    static final int DEFERRED = ServiceFlags.NETWORK_SWITCHED;
    /** Until any network is back (resumeHeldTasks). */
    static final int HELD = ServiceFlags.NETWORK_LOST;

    private StopMode() {
    }
}
