/*
 * Reacts to the recommendation banner. Closing it logs a stats tag, increments the host's
 * visitCount and persists the records. The positive button runs the entry's openFlags actions and
 * the secondary button its closeFlags actions. Any click dismisses the banner.
 */
package com.uc.browser.core.webapprec;

import android.text.TextUtils;

import com.MelvaLor.model.StatsModel;
import com.uc.base.util.shellnetwork.URLUtil;
import com.uc.framework.ui.widget.banner.BannerBase;
import com.uc.framework.ui.widget.banner.BannerListener;
import com.uc.framework.ui.widget.banner.BannerManager;

final class WebappDialogListener implements BannerListener {
    final WebappRecManager owner;
    final WebappEntry entry;
    final String url;
    /**
     * showBanner passes true here when the entry URL does not contain the page host.
     */
    final boolean fromUser;

    WebappDialogListener(WebappRecManager webappRecManager, WebappEntry webappEntry, String url, boolean fromUser) {
        this.owner = webappRecManager;
        this.entry = webappEntry;
        this.url = url;
        this.fromUser = fromUser;
    }

    @Override
    public final void onBannerClosed(int id, boolean closed) {
        int count = 0;
        // Only the banner with WebappRecManager's dialogId counts, and only when it was actually
        // closed.
        if (id == WebappRecManager.dialogId && closed) {
            WebappStats.getInstance();
            StatsModel.addCustomStats(this.entry.statsTag + "_2");
            HostRecordStore hostRecordStore = this.owner.hostStore;
            String hostFromUrl = URLUtil.getHostFromUrl(this.url);
            if (!TextUtils.isEmpty(hostFromUrl)) {
                HostRecord record = hostRecordStore.getOrCreateRecord(hostFromUrl);
                // The byte cast wraps, so 127 + 1 gives -128. With visitCount 1 the count becomes
                // 2, which logs "_4", and WebappVisitTask stops recommending that host.
                count = (byte) (record.visitCount + 1);
                record.visitCount = (byte) count;
                hostRecordStore.settingStore.write("webappRec", "hostRecord", hostRecordStore.records);
            }
            // count stays 0 when the URL has no host, so "_4" is not logged then.
            if (count >= 2) {
                WebappStats.getInstance();
                StatsModel.addCustomStats(this.entry.statsTag + "_4");
            }
        }
    }

    @Override
    public final void onButtonClick(BannerManager bannerManager, int id, int buttonId) {
        if (BannerBase.positiveButtonId == buttonId) {
            WebappStats.getInstance();
            StatsModel.addCustomStats(this.entry.statsTag + "_5");
            WebappRecManager.performActions(this.owner, this.entry, this.entry.openFlags, this.fromUser);
        } else if (BannerBase.secondaryButtonId == buttonId) {
            WebappRecManager.performActions(this.owner, this.entry, this.entry.closeFlags, this.fromUser);
            if (this.fromUser) {
                WebappStats.getInstance();
                StatsModel.addCustomStats(this.entry.statsTag + "_3");
            }
        }
        // Dismisses after any button id, including ones that match neither branch.
        bannerManager.dismiss(id, true);
    }
}
