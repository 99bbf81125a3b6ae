package com.uc.base.system.stat.page;

import com.uc.base.util.shellnetwork.URLUtil;
import com.uc.base.wa.StatEvent;
import com.uc.base.wa.StatManager;

/**
 * Counts the pages the user opens from the browser's own entries (the code says which entry).
 */
public final class PageStats {
    private PageStats() {
    }

    public static void recordUrl(String url, int code) {
        String host = URLUtil.getHostFromUrl(url);
        if (host == null) {
            return;
        }
        StatManager.commit("nbusi", new StatEvent().put("ev_ct", "page").put("ev_ac", String.valueOf(code))
                .put("host", host));
    }
}
