package com.uc.browser.core.messagemanagement.model;

import com.uc.browser.core.messagemanagement.AppMessageInfo;
import com.uc.business.ucparam.ConfigManager;
import com.uc.framework.theme.ThemeResources;

import java.util.ArrayList;
import java.util.List;

/**
 * The browser's own message sources shown as fixed items of the message settings: broadcast
 * messages (1), messages in the status bar (2), cricket scores (3, only while the cloud switch
 * "switch_cricketlivescore" is on) and the notification search entry (4).
 */
public final class AppMessageRegistry {
    private static List<AppMessageInfo> appMessages;

    private AppMessageRegistry() {
    }

    public static synchronized List<AppMessageInfo> getAppMessages() {
        if (appMessages == null) {
            refresh();
        }
        return new ArrayList<AppMessageInfo>(appMessages);
    }

    /** Builds the list again, e.g. after the cricket switch changed. */
    public static synchronized void refresh() {
        List<AppMessageInfo> list = new ArrayList<AppMessageInfo>();
        list.add(info(1));
        list.add(info(2));
        if ("1".equals(ConfigManager.getInstance().getValue("switch_cricketlivescore"))) {
            list.add(info(3));
        }
        list.add(info(4));
        appMessages = list;
    }

    private static AppMessageInfo info(int appId) {
        AppMessageInfo info = new AppMessageInfo();
        info.appId = appId;
        info.title = ThemeResources.getString("msg_setting_app_" + appId);
        return info;
    }
}
