/*
 * Decides whether a page load should show a web-app banner. It acts only for pageLoaded
 * notifications whose result is true, and looks the page host up in hostMap. The entry is
 * suppressed when the host's record has visitCount 2 or more, or was recommended within the
 * configured number of days. Otherwise it checks shouldRecommend, shows the banner, then stamps
 * and persists the host's lastVisit.
 */
package com.uc.browser.core.webapprec;

import android.text.TextUtils;

import com.uc.base.util.assistant.ResultRunnable;
import com.uc.base.util.shellnetwork.URLUtil;
import com.uc.browser.CloudConfig;
import com.uc.framework.NotificationIds;
import com.uc.framework.notification.NotificationEvent;

import java.util.Map;

final class WebappVisitTask extends ResultRunnable {
    final WebappRecManager owner;
    final NotificationEvent notification;

    WebappVisitTask(WebappRecManager webappRecManager, NotificationEvent notificationEvent) {
        super();
        this.owner = webappRecManager;
        this.notification = notificationEvent;
    }

    @Override
    public final void run() {
        if (this.notification.id == NotificationIds.pageLoaded && (Boolean) this.result) {
            String url = (String) ((Map) this.notification.data).get("curUrl");
            HostRecordStore hostRecordStore = this.owner.hostStore;
            String hostFromUrl = URLUtil.getHostFromUrl(url);
            WebappEntry webappEntry;
            if (!TextUtils.isEmpty(hostFromUrl)) {
                webappEntry = (WebappEntry) hostRecordStore.hostMap.get(hostFromUrl);
                if (webappEntry != null) {
                    // A host with no record yet always passes this stage.
                    HostRecord record = hostRecordStore.findRecord(hostFromUrl);
                    if (record != null) {
                        if (record.visitCount < 2) {
                            long lastVisit = record.lastVisit;
                            int days = CloudConfig.getInt("webapp_rec_time");
                            // -1 from the cloud config falls back to 14 days.
                            if (days == -1) {
                                days = 14;
                            }
                            // Recommend again only after the configured number of days
                            if (lastVisit != 0L && System.currentTimeMillis() - lastVisit <= days * 86400000L) {
                                webappEntry = null;
                            }
                        } else {
                            webappEntry = null;
                        }
                    }
                }
            } else {
                webappEntry = null;
            }
            // The -1 check runs before shouldRecommend, whose bit tests would all pass for -1.
            if (webappEntry != null && webappEntry.openFlags != -1 && WebappRecManager.shouldRecommend(this.owner, webappEntry)) {
                WebappRecManager.showBanner(this.owner, url, webappEntry);
                HostRecordStore store = this.owner.hostStore;
                String host = URLUtil.getHostFromUrl(url);
                if (!TextUtils.isEmpty(host)) {
                    // The time is stamped once the banner is shown, whatever the user does later.
                    // A record is created if needed, and visitCount is left unchanged.
                    store.getOrCreateRecord(host).lastVisit = System.currentTimeMillis();
                    store.settingStore.write("webappRec", "hostRecord", store.records);
                }
            }
        }
    }
}
