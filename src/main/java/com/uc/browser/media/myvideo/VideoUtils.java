/*
 * Static helpers for the player: classifying page urls (a direct video file, a live stream),
 * checking durations and positions, turning a loose parameter map into EpisodeParams, building a
 * MediaTask and its history copy, and converting qualities, play origins and times into numbers.
 * Many methods forward unchanged to MyVideoUtils. Url checks run on the page url, with pathOf
 * cutting off the query and fragment where a file-name test needs only the path.
 */
package com.uc.browser.media.myvideo;

import com.MelvaLor.Public.Interface.PlayerType;
import com.uc.base.util.temp.MimeTypeUtil;
import com.uc.base.util.text.StringUtil;
import com.uc.browser.CloudConfig;
import com.uc.browser.media.mediaplayer.DownloadQuality;
import com.uc.browser.media.mediaplayer.EpisodeDescribeID;
import com.uc.browser.media.mediaplayer.MediaTask;
import com.uc.browser.media.source.PlayFrom;

import java.util.Map;

/**
 * Helpers of the player for the pages and tasks it plays; the my-video helpers of MyVideoUtils
 * under the names the player uses.
 */
public final class VideoUtils {
    /** Within this many ms of the end, a position counts as the end. */
    private static final int END_MARGIN = 10000;

    private VideoUtils() {
    }

    /**
     * Cuts at whichever of '?' and '#' comes first: "a.mp4?x#y" gives "a.mp4", "a#b?c" gives "a";
     * null gives "" so callers need no null check.
     */
    private static String pathOf(String url) {
        if (url == null) {
            return "";
        }
        int end = url.length();
        int query = url.indexOf('?');
        int fragment = url.indexOf('#');
        if (query >= 0) {
            end = Math.min(end, query);
        }
        if (fragment >= 0) {
            end = Math.min(end, fragment);
        }
        return url.substring(0, end);
    }

    /** The page is itself a video file, to be downloaded as it is. */
    public static boolean isDirectDownloadPage(String pageUrl) {
        String path = pathOf(pageUrl);
        return path.length() > 0 && (MimeTypeUtil.isMediaFileName(path) || MyVideoUtils.isM3u8Url(path));
    }

    /** The page shows a live stream. */
    public static boolean isLivePage(String pageUrl) {
        if (StringUtil.isEmpty(pageUrl)) {
            return false;
        }
        // Lowercased so "/LIVE/" also matches; the tests look for a host starting with "live.", a
        // "/live/" segment or "/live" just before a query.
        String lower = pageUrl.toLowerCase();
        return lower.contains("://live.") || lower.contains("/live/") || lower.contains("/live?");
    }

    /** A live stream has no duration. */
    public static boolean isLiveDuration(int duration) {
        // Zero counts as live as well as any negative value.
        return duration <= 0;
    }

    public static boolean isValidDuration(int duration) {
        return MyVideoUtils.isDurationValid(duration);
    }

    public static boolean isNearEnd(int position, int duration) {
        // With duration 100000, position 91000 leaves 9000 < 10000, so it is near the end;
        // position 90000 leaves exactly 10000 and is not. A duration of zero or less is never near
        // the end.
        return duration > 0 && duration - position < END_MARGIN;
    }

    public static boolean isEpisodePage(String pageUrl) {
        return MyVideoUtils.isEpisodeRequestAllowed(pageUrl);
    }

    public static boolean isUnsupportedPage(String pageUrl) {
        return MyVideoUtils.isH5VideoBlacklisted(pageUrl);
    }

    /** The page's videos are downloaded only through the video add-on. */
    public static boolean needsAddon(String pageUrl) {
        return MyVideoUtils.isChannelBlacklisted(pageUrl);
    }

    public static boolean hasBuiltinDownloader() {
        return MyVideoUtils.isH5VideoDownloadEnabled();
    }

    public static void addDownload(Map params) {
        MyVideoUtils.startH5VideoDownload(params);
    }

    /** The cloud switch with this number ("v_switch_<n>") is on. */
    public static boolean isSwitchOn(int number) {
        // Only a value of exactly 1 counts as on; number 3 reads the key "v_switch_3".
        return CloudConfig.getInt("v_switch_" + number) == 1;
    }

    public static EpisodeParams toEpisodeParams(Map params) {
        EpisodeParams episode = new EpisodeParams();
        if (params != null) {
            // The episode index is read under the key "episodesIndex"; a missing key gives 0.
            episode.videoId = toInt(params.get("videoId"));
            episode.episodeIndex = toInt(params.get("episodesIndex"));
            episode.sourceId = toInt(params.get("sourceId"));
            Object pageUrl = params.get("pageUrl");
            // A null map leaves every field at its default; a page url is taken through toString.
            episode.pageUrl = pageUrl == null ? null : pageUrl.toString();
        }
        return episode;
    }

    private static int toInt(Object value) {
        // Numbers are truncated by intValue, so 2.9 gives 2; other values are parsed from their
        // text with 0 given as the fallback, and null gives 0.
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return value == null ? 0 : StringUtil.parseInt(value.toString(), 0);
    }

    public static MediaTask createTask(String pageUrl, String title, String referrer, EpisodeDescribeID episodeId,
                                       DownloadQuality quality, PlayFrom from) {
        MediaTask task = new MediaTask();
        task.pageUrl = pageUrl;
        task.title = title;
        task.referrer = referrer;
        task.episodeId = episodeId;
        task.quality = quality;
        task.playFrom = from;
        return task;
    }

    /** The task as the history keeps it; null for what leaves no history (no page, or related mode). */
    public static MediaTask toHistoryTask(MediaTask task, boolean related) {
        if (task == null || related || StringUtil.isEmpty(task.pageUrl)) {
            return null;
        }
        // Copies page, title, referrer, episode id, quality and origin, then the ids and the uris;
        // every other field keeps what the MediaTask constructor gives it.
        MediaTask history = createTask(task.pageUrl, task.title, task.referrer, task.episodeId, task.quality, task.playFrom);
        history.videoId = task.videoId;
        history.episodeIndex = task.episodeIndex;
        history.uriList.addAll(task.uriList);
        return history;
    }

    public static String formatSpeed(int speed) {
        return MyVideoUtils.formatSpeed(speed);
    }

    public static String encodeUrl(String url) {
        // Null becomes "" instead of reaching the encoder.
        return url == null ? "" : MyVideoUtils.urlEncode(url);
    }

    public static PlayerType getDefaultPlayerType() {
        return MyVideoUtils.getCurrentPlayerType();
    }

    public static String getPlayerName(PlayerType type) {
        // The enum constant's own name; null gives "".
        return type == null ? "" : type.name();
    }

    public static String getPlayerVersion(PlayerType type) {
        return MyVideoUtils.getPlayerVersion(type);
    }

    /** 1 normal, 2 high, 3 super; 0 unknown. */
    public static int getQualityCode(DownloadQuality quality) {
        // Depends on the declaration order of DownloadQuality; reordering its constants changes
        // every code.
        return quality == null ? 0 : quality.ordinal() + 1;
    }

    public static int getPlayFromCode(PlayFrom from) {
        // Unlike the quality code there is no offset, so the first constant gives 0, the same as
        // null.
        return from == null ? 0 : from.ordinal();
    }

    public static int toSeconds(int millis) {
        // Integer division truncates toward zero: 1999 ms gives 1.
        return millis / 1000;
    }
}
