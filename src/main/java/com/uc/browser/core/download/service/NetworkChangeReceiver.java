/*
 * Reacts to connectivity broadcasts for the download service. It keeps the previous network type,
 * has the service refresh its state and tells the task manager the new network. Unless the service
 * is shutting down, it resumes deferred tasks on Wi-Fi, or stops network-restricted tasks after
 * coming from Wi-Fi or no network. When connected, it resumes held and pending tasks. When
 * disconnected while the service reports suspension, it stops restricted tasks and returns early.
 */
package com.uc.browser.core.download.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.uc.base.system.NetworkUtil;
import com.uc.base.util.stats.PaControl;
import com.uc.browser.business.monitor.NetworkMonitor;

final class NetworkChangeReceiver extends BroadcastReceiver {
    final RemoteDownloadService service;

    NetworkChangeReceiver(RemoteDownloadService remoteDownloadService) {
        this.service = remoteDownloadService;
    }

    public final void onReceive(Context context, Intent intent) {
        PaControl.endTimer("c483");
        if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            boolean m = NetworkUtil.isNetworkConnected();
            // This is read before updateNetworkState so the old type can be compared with the new
            // one below.
            NetworkType networkType = this.service.networkType;
            this.service.updateNetworkState();
            if (RemoteDownloadService.getTaskManager(this.service) != null) {
                RemoteDownloadService.getTaskManager(this.service).onNetworkChanged(NetworkUtil.getCurrentNetwork());
            }
            StringBuilder stringBuilder = new StringBuilder("isConnective:");
            stringBuilder.append(m);
            stringBuilder.append(", connection:");
            stringBuilder.append(this.service.networkType);
            // Read after the update, so it reflects the new network.
            boolean isNetworkSuspended = this.service.isNetworkSuspended();
            if (!this.service.shuttingDown) {
                if (this.service.networkType == NetworkType.WIFI) {
                    this.service.resumeDeferredTasks();
                } else if (networkType == NetworkType.WIFI || networkType == NetworkType.NONE) {
                    RemoteDownloadService.stopNetworkRestrictedTasks(this.service, ServiceFlags.NETWORK_SWITCHED);
                }
            }
            if (m) {
                RemoteDownloadService.resumeHeldTasks(this.service);
                RemoteDownloadService.restorePendingTasks(this.service);
            } else if (isNetworkSuspended) {
                RemoteDownloadService.stopNetworkRestrictedTasks(this.service, ServiceFlags.NETWORK_LOST);
                // Returning here skips the mobile-network update and the timer report below.
                return;
            }
        }
        // This also runs for any other broadcast action.
        NetworkMonitor.getInstance().setMobileNetwork(this.service.networkType == NetworkType.MOBILE);
        PaControl.reportTimer("c483");
    }
}
