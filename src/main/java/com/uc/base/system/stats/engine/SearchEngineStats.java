package com.uc.base.system.stats.engine;

import com.uc.base.util.shellnetwork.URLUtil;
import com.uc.base.wa.StatEvent;
import com.uc.base.wa.StatManager;

/**
 * Counts the searches sent to each search engine (by the host of its URL).
 */
public final class SearchEngineStats {
    private SearchEngineStats() {
    }

    public static void record(String url, int code) {
        String host = URLUtil.getHostFromUrl(url);
        if (host == null) {
            return;
        }
        StatManager.commit("nbusi", new StatEvent().put("ev_ct", "search").put("ev_ac", String.valueOf(code))
                .put("engine", host));
    }
}
