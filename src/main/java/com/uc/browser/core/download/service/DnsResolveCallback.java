package com.uc.browser.core.download.service;

import com.uc.base.dns.DnsCallback;

public final class DnsResolveCallback implements DnsCallback {
    final RemoteDownloadService service;
    final int taskId;

    public DnsResolveCallback(RemoteDownloadService remoteDownloadService, int i) {
        this.service = remoteDownloadService;
        this.taskId = i;
    }

    /**
     * Forwards a resolved name and its first address to the service_download channel, tagged with
     * the task id. Nothing is sent when that channel is not open.
     */
    public final void onDnsResolved(String str, String[] strArr) {
        ServiceDelegate taskManager = RemoteDownloadService.getTaskManager(this.service);
        int taskId = this.taskId;
        // strArr must be non-null and non-empty. Only the first address is used.
        String str2 = strArr[0];
        StringBuilder stringBuilder = new StringBuilder("ucdnsCallback ");
        stringBuilder.append(taskId);
        stringBuilder.append(" ");
        stringBuilder.append(str);
        stringBuilder.append(" ");
        stringBuilder.append(str2);
        if (taskManager.channel.isOpen("service_download")) {
            taskManager.channel.put("service_download", "download_taskid", taskId);
            // A null url or address is left out, and the message is still sent.
            if (str != null) {
                taskManager.channel.put("service_download", "download_ucdns_url", str);
            }
            if (str2 != null) {
                taskManager.channel.put("service_download", "download_ucdns_ip", str2);
            }
            taskManager.channel.send("service_download", "download_ucdns_callback");
        }
    }
}
