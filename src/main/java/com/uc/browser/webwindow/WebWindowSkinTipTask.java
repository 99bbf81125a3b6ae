/*
 * Counts page visits toward a skin tip and asks the controller to show it. It acts only for action
 * 7, when the FeatureFlags mode is not 2 and a once-set flag is still false. For users with a
 * custom skin or page color theme "5", it sets the flag so the task stops for good. Otherwise,
 * each visit to a non-special BrowserWindow page outside the advise-menu host raises a stored
 * counter, and from 8 on, message 1212 is sent.
 */
package com.uc.browser.webwindow;

import android.text.TextUtils;

import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.uc.base.util.shellnetwork.URLUtil;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.browser.core.skinmgmt.SkinMgmtWindow;
import com.uc.business.ucparam.ConfigManager;
import com.uc.framework.AbstractContainer;

final class WebWindowSkinTipTask implements Runnable
{
    final WebWindowClient host;
    final int action;
    final String url;

    WebWindowSkinTipTask(WebWindowClient client, int action, String url)
    {
        host = client;
        this.action = action;
        this.url = url;
    }

    @Override
    public final void run()
    {
        WebWindowControllerImpl controller = host.controller;
        int action = this.action;
        String url = this.url;
        if (action == 7 && FeatureFlags.getMode() != 2
                && !SettingFlags.getBoolean("FFDC8E7CF58C03E05AF4BEEBAB155C19", false))
        {
            // Setting the flag makes the outer condition false on every later run.
            if (SkinMgmtWindow.isCustomSkinEnabled())
            {
                SettingFlags.setBoolean("FFDC8E7CF58C03E05AF4BEEBAB155C19", true);
            }
            else if (SettingModel.getValueByKey("PageColorTheme").equals("5"))
            {
                SettingFlags.setBoolean("FFDC8E7CF58C03E05AF4BEEBAB155C19", true);
            }
            else
            {
                // true when the page is on the same host as the configured advise menu url
                boolean isAdvisePage = false;
                // An empty url cannot match the advise host, so it is still counted if the window
                // allows.
                if (!TextUtils.isEmpty(url))
                {
                    String adviseHost = URLUtil.getHostFromUrl(ConfigManager.getInstance().getValue("advise_menu"));
                    String pageHost = URLUtil.getHostFromUrl(url);
                    if (!TextUtils.isEmpty(pageHost) && !TextUtils.isEmpty(adviseHost)
                            && adviseHost.equals(pageHost))
                    {
                        isAdvisePage = true;
                    }
                }
                if (!isAdvisePage)
                {
                    AbstractContainer currentWindow;
                    boolean countVisit = false;
                    // Visits count only when the current window is a BrowserWindow showing a
                    // non-special page; with no window manager or another window type, nothing is
                    // counted.
                    if (controller.mWindowMgr != null
                            && (currentWindow = controller.mWindowMgr.getCurrentWindow()) instanceof BrowserWindow)
                    {
                        countVisit = !((BrowserWindow) currentWindow).isSpecialPage();
                    }
                    if (countVisit)
                    {
                        int counter = SettingFlags.getCounter("B18178830179666000A69A03CCE7F8B8");
                        // -1 is read as no counter yet, so counting starts from 0.
                        if (counter == -1)
                        {
                            counter = 0;
                        }
                        counter++;
                        SettingFlags.setCounterValue("B18178830179666000A69A03CCE7F8B8", counter);
                        // Example: a stored 7 becomes 8 and sends 1212; nothing on this path
                        // resets the counter, so each later counted visit sends the message again.
                        if (counter >= 8)
                        {
                            controller.mDispatcher.sendMessageDelayed(1212, 0L);
                        }
                    }
                }
            }
        }
    }
}
