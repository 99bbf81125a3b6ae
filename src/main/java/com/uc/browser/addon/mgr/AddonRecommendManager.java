package com.uc.browser.addon.mgr;

import com.uc.browser.CloudConfig;

/**
 * The add-on recommendations the server sends, one a browser action, as the remote parameter
 * "addon_rec_<action>" = "addon id|url|page|description".
 */
public final class AddonRecommendManager {
    /** The action of the download add-on, recommended from the download window. */
    public static final String ACTION_DOWNLOAD = "addon.action.DOWNLOAD_EVENT";

    private AddonRecommendManager() {
    }

    public static AddonRecommendInfo getRecommendInfo() {
        return getRecommendInfo(ACTION_DOWNLOAD);
    }

    /** Null when the server recommends nothing for the action. */
    public static AddonRecommendInfo getRecommendInfo(String action) {
        String value = CloudConfig.getValue("addon_rec_" + action);
        if (value == null || value.length() == 0) {
            return null;
        }
        String[] parts = value.split("\\|", 4);
        AddonRecommendInfo info = new AddonRecommendInfo();
        info.addon_id = parts[0];
        info.url = parts.length > 1 ? parts[1] : null;
        info.page = parts.length > 2 ? parts[2] : null;
        info.description = parts.length > 3 ? parts[3] : null;
        return info;
    }
}
