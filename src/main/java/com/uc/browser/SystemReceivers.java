package com.uc.browser;

import android.content.BroadcastReceiver;

import com.MelvaLor.service.NetworkStateChangeReceiver;
import com.uc.browser.googleanalytics.GoogleAnalyticsNotifyReceiver;

/**
 * The system broadcast receivers the browser registers after start-up (see
 * BrowserController.registerReceivers) and releases in InnerUCMobile.shutdown.
 */
final class SystemReceivers {
    final BrowserController controller;
    final BroadcastReceiver packageReceiver;
    final BroadcastReceiver pluginStateReceiver;
    final BroadcastReceiver shutdownReceiver;
    BroadcastReceiver inputMethodReceiver;
    GoogleAnalyticsNotifyReceiver referrerReceiver;
    NetworkStateChangeReceiver networkReceiver;
    // Not registered by this build; released only when set.
    BroadcastReceiver batteryReceiver;
    BroadcastReceiver storageReceiver;
    BroadcastReceiver timeReceiver;
    BroadcastReceiver sdReceiver;

    SystemReceivers(BrowserController controller) {
        this.controller = controller;
        this.packageReceiver = new SystemEventReceiver(SystemEventReceiver.KIND_PACKAGE);
        this.pluginStateReceiver = new SystemEventReceiver(SystemEventReceiver.KIND_PLUGIN);
        this.shutdownReceiver = new SystemEventReceiver(SystemEventReceiver.KIND_SHUTDOWN);
    }
}
