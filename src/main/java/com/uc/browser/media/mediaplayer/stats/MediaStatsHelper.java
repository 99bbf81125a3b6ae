/*
 * Builds the video player's statistics events through MediaLogHelper, so each carries the video
 * category. Each method fills in its fields as strings and commits the event at once to the
 * StatsManager singleton. Pass/fail results go under retcode as "0" for success and "1" for
 * failure, while other booleans go through flag as "1" for true. Hosts come from
 * URLUtil.getHostFromUrl and are left empty for a null or empty URL. Several methods are second
 * names that commit the same event as another.
 */
package com.uc.browser.media.mediaplayer.stats;

import com.MelvaLor.Public.Interface.PlayerType;
import com.uc.base.util.shellnetwork.URLUtil;
import com.uc.base.util.text.StringUtil;
import com.uc.base.wa.StatEvent;
import com.uc.browser.media.mediaplayer.DownloadQuality;
import com.uc.browser.media.mediaplayer.MediaTask;
import com.uc.browser.media.mediaplayer.RetryReason;
import com.uc.stats.core.StatsManager;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * The video player's statistics: each call makes one event and commits it.
 */
public final class MediaStatsHelper {
    private MediaStatsHelper() {
    }

    /**
     * Every public method ends here; nothing is batched or kept in this class.
     */
    private static void commit(StatEvent event) {
        StatsManager.getInstance().commit(event);
    }

    /**
     * Used for booleans that are not results: true gives "1", the reverse of retcode, where
     * success gives "0".
     */
    private static String flag(boolean value) {
        return value ? "1" : "0";
    }

    /** Copies the map's non-null entries into the event. */
    public static void appendParams(StatEvent event, Map map) {
        // A null event or map leaves the call with no effect.
        if (event != null && map != null) {
            for (Iterator it = map.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry entry = (Map.Entry) it.next();
                // Entries with a null key or value are skipped; the rest are written as their
                // toString() text, e.g. key 3 with value 4.5 becomes "3" = "4.5".
                if (entry.getKey() != null && entry.getValue() != null) {
                    event.put(entry.getKey().toString(), entry.getValue().toString());
                }
            }
        }
    }

    /** The decoder a player type stands for: hardware for the system players, software otherwise. */
    public static String getDecoderName(PlayerType type) {
        // Checked first, so isSystem is never asked about null or UNKNOWN.
        if (type == null || type == PlayerType.UNKNOWN) {
            return "unknown";
        }
        // A type that isSystem accepts gives "hw"; any other known type gives "sw".
        return PlayerType.isSystem(type) ? "hw" : "sw";
    }

    /**
     * The current video as one stats value, "v_url=...&v_host=...&v_title=..." (the feedback page's
     * v_de parameter), or null without one.
     */
    public static String toStatsValue(Object video) {
        // Also covers null, which is not an instance of any type.
        if (!(video instanceof MediaTask)) {
            return null;
        }
        MediaTask task = (MediaTask) video;
        // Null fields become empty strings, e.g. pageUrl null and title "Ep 1" give
        // "v_url=&v_host=&v_title=Ep 1". Values are joined as they are, without encoding.
        return "v_url=" + (task.pageUrl == null ? "" : task.pageUrl)
                + "&v_host=" + (StringUtil.isEmpty(task.pageUrl) ? "" : URLUtil.getHostFromUrl(task.pageUrl))
                + "&v_title=" + (task.title == null ? "" : task.title);
    }

    public static void statAction(String action) {
        commit(MediaLogHelper.createEvent(action));
    }

    public static void statSource(String from) {
        commit(MediaLogHelper.createEvent("ac_src").put("src_from", from));
    }

    public static void statSourceResult(boolean success, String url) {
        // retcode follows success; v_host is taken from the URL passed in, empty when that is null
        // or empty.
        commit(MediaLogHelper.createEvent("ac_spr_re").put("retcode", success ? "0" : "1")
                .put("v_host", StringUtil.isEmpty(url) ? "" : URLUtil.getHostFromUrl(url)));
    }

    public static void statSourcePlay(boolean success, int type, int seekPosition) {
        // The source type and seek position are written as decimal text, e.g. 3 and 12000 become
        // "3" and "12000".
        commit(MediaLogHelper.createEvent("ac_spr_pl").put("retcode", success ? "0" : "1")
                .put("src_tp", String.valueOf(type)).put("seek", String.valueOf(seekPosition)));
    }

    public static void statEpisodeSource(int type, int resource) {
        commit(MediaLogHelper.createEvent("ac_ep_src").put("ep_tp", String.valueOf(type))
                .put("ep_rs", String.valueOf(resource)));
    }

    public static void statEpisodeSelect(boolean success, Set qualitySet) {
        // v_qs counts the qualities in the set, "0" for a null set as for an empty one.
        commit(MediaLogHelper.createEvent("ac_ep_sel").put("retcode", success ? "0" : "1")
                .put("v_qs", qualitySet == null ? "0" : String.valueOf(qualitySet.size())));
    }

    public static void statQualitySwitch(boolean success, DownloadQuality quality) {
        commit(MediaLogHelper.createEvent("ac_qt_sw").put("retcode", success ? "0" : "1")
                .put("v_qt", quality == null ? "" : quality.name()));
    }

    /**
     * Commits the same event as statQualitySwitch; v_qt is the enum constant's name, empty for
     * null.
     */
    public static void reportQualitySwitch(boolean success, DownloadQuality quality) {
        statQualitySwitch(success, quality);
    }

    public static void reportQualitySet(boolean success, Set qualitySet) {
        // Counts the set like statEpisodeSelect, but under the ac_qt_set action.
        commit(MediaLogHelper.createEvent("ac_qt_set").put("retcode", success ? "0" : "1")
                .put("v_qs", qualitySet == null ? "0" : String.valueOf(qualitySet.size())));
    }

    public static void reportSourceRetry(RetryReason reason, String pageUrl, String playUri) {
        // Two hosts are kept apart: v_host from the page URL and v_uri_host from the played URI.
        // rt_rs is the RetryReason name, e.g. "quality".
        commit(MediaLogHelper.createEvent("ac_src_rt").put("rt_rs", reason == null ? "" : reason.name())
                .put("v_host", StringUtil.isEmpty(pageUrl) ? "" : URLUtil.getHostFromUrl(pageUrl))
                .put("v_uri_host", StringUtil.isEmpty(playUri) ? "" : URLUtil.getHostFromUrl(playUri)));
    }

    public static void reportPlayer(DownloadQuality quality, PlayerType type) {
        // v_p_er holds the player type's constant name and v_de the decoder from getDecoderName,
        // so a null type gives "" and "unknown".
        commit(MediaLogHelper.createEvent("ac_player").put("v_qt", quality == null ? "" : quality.name())
                .put("v_p_er", type == null ? "" : type.name()).put("v_de", getDecoderName(type)));
    }

    public static void reportLiveSeries() {
        commit(MediaLogHelper.createEvent("ac_live_series"));
    }

    public static void reportAutoNext(String from) {
        commit(MediaLogHelper.createEvent("ac_auto_next").put("nx_from", from));
    }

    public static void reportDownloadClick(String from, boolean fullScreen, boolean liveSeries, boolean live,
            int duration, String pageUrl) {
        // The three booleans are written through flag, so true is "1"; duration goes in as decimal
        // text.
        commit(MediaLogHelper.createEvent("ac_dl_ck").put("dl_from", from).put("fs", flag(fullScreen))
                .put("live_series", flag(liveSeries)).put("live", flag(live)).put("v_dr", String.valueOf(duration))
                .put("v_host", StringUtil.isEmpty(pageUrl) ? "" : URLUtil.getHostFromUrl(pageUrl)));
    }

    public static void reportFlvResult(boolean success, int code, int resolutionMask, String pageUrl, int index,
            String sourceKey, int reparseCount) {
        // Puts the retcode of the result beside the raw code and mask, each as decimal text;
        // sourceKey is put as given.
        commit(MediaLogHelper.createEvent("ac_flv_re").put("retcode", success ? "0" : "1")
                .put("flv_ec", String.valueOf(code)).put("flv_rs", String.valueOf(resolutionMask))
                .put("v_host", StringUtil.isEmpty(pageUrl) ? "" : URLUtil.getHostFromUrl(pageUrl))
                .put("ep_idx", String.valueOf(index)).put("src_key", sourceKey)
                .put("rp_ct", String.valueOf(reparseCount)));
    }

    public static void reportExtractResult(boolean success, String movieName, int retryCount, boolean fromLocal,
            int format, int playerCode, String playerVersion, String playerPath, String validVersion,
            String validPath) {
        // Player version and path fields are put as given, beside retcode and the local flag.
        commit(MediaLogHelper.createEvent("ac_so_ext").put("retcode", success ? "0" : "1").put("so_name", movieName)
                .put("rt_ct", String.valueOf(retryCount)).put("local", flag(fromLocal))
                .put("so_fmt", String.valueOf(format)).put("p_code", String.valueOf(playerCode))
                .put("p_ver", playerVersion).put("p_path", playerPath).put("p_vver", validVersion)
                .put("p_vpath", validPath));
    }

    public static void reportAdItem(int id, int type, String packageName, String name, boolean shown,
            boolean installed) {
        // shown and installed go through flag; id and type go in as decimal text.
        commit(MediaLogHelper.createEvent("ac_ad_item").put("ad_id", String.valueOf(id))
                .put("ad_tp", String.valueOf(type)).put("ad_pkg", packageName).put("ad_name", name)
                .put("ad_show", flag(shown)).put("ad_inst", flag(installed)));
    }

    /**
     * Second name for reportAdItem, committing the same ac_ad_item event.
     */
    public static void statAd(int id, int type, String packageName, String name, boolean shown, boolean installed) {
        reportAdItem(id, type, packageName, name, shown, installed);
    }

    public static void statSecondaryClick(boolean shown) {
        commit(MediaLogHelper.createEvent("ac_sec_ck").put("show", flag(shown)));
    }

    public static void statQuickAction(boolean follow) {
        commit(MediaLogHelper.createEvent("ac_quick").put("follow", flag(follow)));
    }

    public static void statDialogResult(boolean confirmed) {
        // A confirmed dialog counts as success, so it writes retcode "0".
        commit(MediaLogHelper.createEvent("ac_dlg").put("retcode", confirmed ? "0" : "1"));
    }

    public static void statPlayerInstall(int step, int result, int playerType) {
        // Here retcode is the raw result number as given, not the "0"/"1" pair the other methods
        // write.
        commit(MediaLogHelper.createEvent("ac_p_inst").put("step", String.valueOf(step))
                .put("retcode", String.valueOf(result)).put("p_tp", String.valueOf(playerType)));
    }

    public static void statUpgradeResult(String name, boolean finished, String version, boolean success) {
        commit(MediaLogHelper.createEvent("ac_p_upg").put("upg_name", name).put("done", flag(finished))
                .put("p_ver", version).put("retcode", success ? "0" : "1"));
    }

    public static void recordEvent(String action) {
        statAction(action);
    }

    /** Counts the videos a local scan found in one source. */
    public static void recordEvent(String source, int count) {
        // This overload uses its own action, unlike the one-argument form, and puts the source and
        // count.
        commit(MediaLogHelper.createEvent("ac_scan_src").put("scan_src", source).put("scan_ct", String.valueOf(count)));
    }

    public static void recordSetting(int item, int mode) {
        commit(MediaLogHelper.createEvent("ac_set").put("set_it", String.valueOf(item))
                .put("set_md", String.valueOf(mode)));
    }

    public static void recordShortcut(String from, String existed) {
        commit(MediaLogHelper.createEvent("ac_sc").put("sc_from", from).put("sc_ex", existed));
    }
}
