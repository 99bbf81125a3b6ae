/*
 * Decides whether to suggest adding a site shortcut to the home screen. Each run counts at most
 * one visit per 12 hours to a host containing the checked domain. It then waits until a stored
 * flag time is at least 7 days old. The first prompt needs 10 counted visits. A second prompt
 * needs 30 visits and 14 days since the first; after it, the need-guide setting is turned off and
 * no further prompt follows.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.base.util.shellnetwork.URLUtil;

final class FacebookGuideTask implements Runnable
{
    final WindowWebViewListener listener;

    FacebookGuideTask(WindowWebViewListener owner)
    {
        listener = owner;
    }

    @Override
    public final void run()
    {
        WebWindowControllerImpl controller = listener.controller;
        boolean needGuide = SettingModel.getBooleanValueByKey("flag_need_guide_add_facebook_to_homescreen", true);

        // Once this setting is false, which happens after the second prompt, the task does
        // nothing.
        if (!needGuide)
            return;

        BrowserWindow browserWindow = controller.currentWebWindow();

        if (browserWindow == null)
            return;

        long now = System.currentTimeMillis();
        int visitTimes = SettingModel.getIntValueByKey("visit_facebook_times", 0);
        String host = URLUtil.getHostFromUrl(browserWindow.getUrl());

        if (host != null && host.contains("facebook.com"))
        {
            long sinceLastVisit = Math.abs(now - SettingModel.getLongValueByKey("last_visit_facebook_time", 0L));

            // 43200000 ms is 12 hours, so repeated visits within half a day count only once.
            if (sinceLastVisit > 43200000L)
            {
                visitTimes++;
                SettingModel.setIntValueByKey("visit_facebook_times", visitTimes);
                SettingModel.setLongValueByKey("last_visit_facebook_time", now);
            }
        }

        long sinceFlagTime = Math.abs(now - SettingFlags.getLongValue("4a5957bc62c1fd91400321689f192ddb"));

        // 604800000 ms is 7 days; before that no prompt is shown, though visits are still counted
        // above.
        if (sinceFlagTime < 604800000L)
            return;

        long lastGuideTime = SettingModel.getLongValueByKey("last_guide_add_facebook_to_homescreen_time", 0L);

        // Example: with no prompt yet, 10 counted visits show the first prompt and record its
        // time; with fewer visits nothing happens.
        if (0L == lastGuideTime && visitTimes >= 10)
        {
            controller.getPanel().showFacebookShortcutDialog();
            SettingModel.setLongValueByKey("last_guide_add_facebook_to_homescreen_time", now);
            StatsModel.addCustomStats("lyn_14");
        } else if (lastGuideTime <= 0L)
        {
            ;
        } else if (1209600000L < Math.abs(System.currentTimeMillis() - lastGuideTime) && visitTimes >= 30)
        {
            controller.getPanel().showFacebookShortcutDialog();
            SettingModel.setBooleanValueByKey("flag_need_guide_add_facebook_to_homescreen", false);
            StatsModel.addCustomStats("lyn_14");
        }
    }
}
