/*
 * Forwards one task's DNS result over the task manager's channel. When the "service_download"
 * channel is open, it puts the task id, the host and the first resolved address, then sends
 * "download_ucdns_callback". When the channel is closed, the result is dropped.
 */
package com.uc.browser.core.download.service;

import com.uc.base.dns.DnsCallback;

public final class DnsResolveCallback implements DnsCallback {
    final RemoteDownloadService service;
    final int taskId;

    public DnsResolveCallback(RemoteDownloadService remoteDownloadService, int taskId) {
        this.service = remoteDownloadService;
        this.taskId = taskId;
    }

    public final void onDnsResolved(String host, String[] addresses) {
        ServiceDelegate taskManager = RemoteDownloadService.getTaskManager(this.service);
        int taskId = this.taskId;
        // addresses must be non-null and non-empty. Only the first address is used.
        String address = addresses[0];
        StringBuilder stringBuilder = new StringBuilder("ucdnsCallback ");
        stringBuilder.append(taskId);
        stringBuilder.append(" ");
        stringBuilder.append(host);
        stringBuilder.append(" ");
        stringBuilder.append(address);
        // The values are put before send so that they travel with that one callback.
        if (taskManager.channel.isOpen("service_download")) {
            // The task id is always put. A null host or a null address is left out rather than put
            // as null.
            taskManager.channel.put("service_download", "download_taskid", taskId);
            if (host != null) {
                taskManager.channel.put("service_download", "download_ucdns_url", host);
            }
            if (address != null) {
                taskManager.channel.put("service_download", "download_ucdns_ip", address);
            }
            taskManager.channel.send("service_download", "download_ucdns_callback");
        }
    }
}
