/*
 * Static helpers that each build one event through MediaLogHelper.createEvent, fill it from
 * arguments or from a PlayerHost and its MediaItem, and commit it to the StatsManager singleton.
 * Nothing is kept between calls. Numbers are sent as strings, and where a retcode is sent, it is
 * "0" for success and "1" for failure.
 */
package com.uc.browser.media.mediaplayer.stats;

import com.uc.base.wa.StatEvent;
import com.uc.stats.core.StatsManager;
import com.uc.base.util.text.StringUtil;
import com.uc.browser.media.mediaplayer.DownloadQuality;
import com.uc.browser.media.mediaplayer.MediaItem;
import com.uc.browser.media.mediaplayer.PlayerHost;
import com.uc.browser.media.myvideo.MyVideoUtils;

public final class VideoStatReporter {
    public static void reportRequest(String playCt) {
        StatEvent statSupplyEvent = MediaLogHelper.createEvent("ac_xg_rq");
        statSupplyEvent.put("pl_ct", playCt);
        StatsManager.getInstance().commit(statSupplyEvent);
    }

    public static void reportPlayTurn(String xgPt, PlayerHost playerHost, int index) {
        // A null host sends no event at all, while a null item at index only drops re_vid and
        // re_strg.
        if (playerHost != null) {
            int xgSr = playerHost.searchSrc;
            String reEtag = playerHost.searchEtag;
            String reqId = playerHost.searchReqid;
            StatEvent statSupplyEvent = MediaLogHelper.createEvent("ac_xg_pt");
            statSupplyEvent.put("xg_pt", xgPt);
            statSupplyEvent.put("re_etag", reEtag);
            statSupplyEvent.put("req_id", reqId);
            // Zero means no search source and the field is omitted; any other value is sent one
            // lower, so 3 is sent as "2".
            if (xgSr != 0) {
                statSupplyEvent.put("xg_sr", "" + (xgSr - 1));
            }
            MediaItem item = playerHost.getItem(index);
            if (item != null) {
                String vid = item.vid;
                int strg = item.strg;
                statSupplyEvent.put("re_vid", vid);
                statSupplyEvent.put("re_strg", String.valueOf(strg));
            }
            StatsManager.getInstance().commit(statSupplyEvent);
        }
    }

    public static void reportSearchResult(boolean state, int xgSr, String reEtag) {
        StatEvent statSupplyEvent = MediaLogHelper.createEvent("ac_xg_sr");
        statSupplyEvent.put("retcode", state ? "0" : "1");
        // Same shift as in reportPlayTurn: 1 is sent as "0", and 0 is left out.
        if (xgSr != 0) {
            statSupplyEvent.put("xg_sr", "" + (xgSr - 1));
        }
        statSupplyEvent.put("re_etag", reEtag);
        StatsManager.getInstance().commit(statSupplyEvent);
    }

    public static void reportPlayResult(boolean success, String xgEr, int xgEc, DownloadQuality vQt, String pgUrl, int xgSr, String vUri, String vHost) {
        StatEvent statSupplyEvent = MediaLogHelper.createEvent("ac_xg_pr");
        statSupplyEvent.put("retcode", success ? "0" : "1");
        statSupplyEvent.put("xg_er", xgEr);
        statSupplyEvent.put("xg_ec", String.valueOf(xgEc));
        // The quality is converted by MyVideoUtils into a resolution flag before it is sent.
        statSupplyEvent.put("v_qt", String.valueOf(MyVideoUtils.getResolutionFlag(vQt)));
        if (xgSr != 0) {
            statSupplyEvent.put("xg_sr", "" + (xgSr - 1));
        }
        // v_host is sent for either outcome when it is non-empty, whereas pg_url and v_uri below
        // are attached only to failures.
        if (StringUtil.isNotEmpty(vHost)) {
            statSupplyEvent.put("v_host", vHost);
        }
        if (!success) {
            if (StringUtil.isNotEmpty(pgUrl)) {
                statSupplyEvent.put("pg_url", pgUrl);
            }
            if (StringUtil.isNotEmpty(vUri)) {
                statSupplyEvent.put("v_uri", vUri);
            }
        }
        StatsManager.getInstance().commit(statSupplyEvent);
    }

    public static void reportRecommend() {
        // No fields are added beyond what createEvent sets.
        StatEvent statEvent = MediaLogHelper.createEvent("ac_xg_re");
        StatsManager.getInstance().commit(statEvent);
    }

    public static void reportClickRelated(PlayerHost playerHost, MediaItem item, int ltTp) {
        // Both the host and the item are required; if either is null, nothing is committed.
        if (playerHost != null && item != null) {
            int ckId = item.ckid;
            String vid = item.vid;
            int strg = item.strg;
            int srcId = playerHost.sourceId;
            String reEtag = playerHost.searchEtag;
            String reqId = playerHost.searchReqid;
            StatEvent statSupplyEvent = MediaLogHelper.createEvent("ac_ck_relt");
            // Only ltTp 1 is reported as lt_tp_dl; every other value, including 0, becomes
            // lt_tp_pl.
            if (ltTp == 1) {
                statSupplyEvent.put("ck_lt_tp", "lt_tp_dl");
            } else {
                statSupplyEvent.put("ck_lt_tp", "lt_tp_pl");
            }
            statSupplyEvent.put("ck_id", String.valueOf(ckId));
            // The source id comes from the host, while the vid and strg come from the clicked
            // item.
            statSupplyEvent.put("v_src_id", String.valueOf(srcId));
            statSupplyEvent.put("re_etag", reEtag);
            statSupplyEvent.put("req_id", reqId);
            statSupplyEvent.put("re_vid", vid);
            statSupplyEvent.put("re_strg", String.valueOf(strg));
            StatsManager.getInstance().commit(statSupplyEvent);
        }
    }

    public static void reportClickNext(String vCtype) {
        StatEvent statSupplyEvent = MediaLogHelper.createEvent("ac_clik_nxt");
        // vCtype is passed through unchanged, and null is not filtered here.
        statSupplyEvent.put("v_ctype", vCtype);
        StatsManager.getInstance().commit(statSupplyEvent);
    }

    /** An episode list came back (listType a ListType value) from the given source. */
    public static void reportEpisodeList(boolean success, int listType, String source) {
        StatEvent statEvent = MediaLogHelper.createEvent("ac_ep_list");
        statEvent.put("retcode", success ? "0" : "1");
        // The list type is sent as its number, for example "2", not as a name.
        statEvent.put("lt_tp", String.valueOf(listType));
        statEvent.put("v_src", source);
        StatsManager.getInstance().commit(statEvent);
    }
}
