/*
 * Commits statistics events about the related-video list through MediaLogHelper, one event per
 * call. As in the other stats helpers, retcode is "0" for success and "1" for failure, and hosts
 * are left empty for a null or empty URL.
 */
package com.uc.browser.media.mediaplayer.stats;

import com.uc.base.util.shellnetwork.URLUtil;
import com.uc.base.util.text.StringUtil;
import com.uc.base.wa.StatEvent;
import com.uc.browser.media.mediaplayer.DownloadQuality;
import com.uc.browser.media.mediaplayer.PlayerHost;
import com.uc.stats.core.StatsManager;

/**
 * Statistics of the related-video list.
 */
public final class RelatedStats {
    private RelatedStats() {
    }

    private static void commit(StatEvent event) {
        StatsManager.getInstance().commit(event);
    }

    /** An episode of the list plays; from: "1" auto next, "2" next button, "3" picked. */
    public static void reportEpisodePlay(String from, PlayerHost source, int episodeIndex) {
        // episodeIndex is written as decimal text under ep_idx, e.g. 0 becomes "0".
        StatEvent event = MediaLogHelper.createEvent("ac_rela_pl").put("pl_from", from)
                .put("ep_idx", String.valueOf(episodeIndex));
        // The video id and search source are added only when a host is given; without one the
        // event has just the origin and index.
        if (source != null) {
            event.put("v_id", String.valueOf(source.videoId)).put("xg_sr", String.valueOf(source.searchSrc));
        }
        commit(event);
    }

    public static void reportPlaySource(String type) {
        commit(MediaLogHelper.createEvent("ac_rela_src").put("src_tp", type));
    }

    public static void reportEpisodeListShown() {
        commit(MediaLogHelper.createEvent("ac_rela_ex"));
    }

    public static void reportComplete(boolean success, int type, String url) {
        // cp_tp is the numeric type as decimal text, and v_host is derived from the URL passed in.
        commit(MediaLogHelper.createEvent("ac_rela_cp").put("retcode", success ? "0" : "1")
                .put("cp_tp", String.valueOf(type))
                .put("v_host", StringUtil.isEmpty(url) ? "" : URLUtil.getHostFromUrl(url)));
    }

    public static void reportResult(boolean success, String result, int errorCode, DownloadQuality quality,
            String pageUrl, int sourceKind, String playUri, String playHost) {
        // v_uri_host is playHost as given, while v_host is derived from pageUrl; errorCode and
        // sourceKind go in as decimal text.
        commit(MediaLogHelper.createEvent("ac_rela_re").put("retcode", success ? "0" : "1").put("re", result)
                .put("er_c", String.valueOf(errorCode)).put("v_qt", quality == null ? "" : quality.name())
                .put("v_host", StringUtil.isEmpty(pageUrl) ? "" : URLUtil.getHostFromUrl(pageUrl))
                .put("src_kd", String.valueOf(sourceKind)).put("v_uri_host", playHost));
    }
}
