package com.uc.browser.core.popup;

import com.uc.business.ucparam.ConfigManager;

/**
 * Tells the urls that pop-up pages open (for the pop-up download stats): those whose host is one
 * of the hosts the cloud parameter "popup_url_list" lists, separated by "|" or ",".
 */
public final class PopupUrlFilter {
    private PopupUrlFilter() {
    }

    public static boolean matches(String url) {
        if (url == null || url.length() == 0) {
            return false;
        }
        String list = ConfigManager.getInstance().getValue("popup_url_list");
        if (list == null || list.length() == 0) {
            return false;
        }
        String host = android.net.Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        for (String entry : list.split("[|,]")) {
            String want = entry.trim();
            if (want.length() > 0 && (host.equals(want) || host.endsWith("." + want))) {
                return true;
            }
        }
        return false;
    }
}
