/*
 * Records read-mode statistics for a url. It counts ydyd_1 when the url's host is on the read-mode
 * whitelist, and ydyd_2 as well when both preread and read-mode preloading are switched on.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.model.AccessControlMgr;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.base.util.shellnetwork.URLUtil;

final class ReadModePrereadTask implements Runnable
{
    final WindowWebViewListener owner;
    final String url;

    ReadModePrereadTask(WindowWebViewListener listener, String url)
    {
        owner = listener;
        this.url = url;
    }

    @Override
    public final void run()
    {
        String domainKey = URLUtil.getHostFromUrl(url) + "&*";
        boolean inWhiteList = AccessControlMgr.isDomainAndKeywordInReadModeWhiteList(domainKey) == 0;

        if (!inWhiteList)
            return;

        StatsModel.addCustomStats("ydyd_1");
        // Preread counts as on for PrereadOptions "1" or "3"; the non-short-circuit | and & give
        // the same results as || and && here.
        boolean prereadOn = "1".equals(SettingModel.getValueByKey("PrereadOptions")) | "3".equals(SettingModel.getValueByKey("PrereadOptions"));
        boolean preloadReadMode = "1".equals(SettingModel.getValueByKey("EnablePreloadReadMode"));

        if (preloadReadMode & prereadOn)
            StatsModel.addCustomStats("ydyd_2");
    }
}
