package com.uc.browser.media.mediaplayer;

import com.uc.base.util.text.StringUtil;
import com.uc.browser.media.constant.MediaSource;
import com.uc.browser.media.myvideo.proto.FlvHeaderItem;
import com.uc.browser.media.source.PlayFrom;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One video to play: where it comes from, its resolved play URIs (one per segment) and headers,
 * its quality, and the play state the player keeps on it.
 */
public class MediaTask implements Cloneable {
    public String pageUrl;
    public String originalUrl;
    public String referrer;
    public String title;
    public String displayTitle;
    public String name;
    public String coverUrl;
    public String uid;
    public String extra;
    public String tag;
    /** Key of the source the play URIs were resolved from. */
    public String sourceId;
    /** Hash id of the related video this task plays, if any. */
    public String sourceHash;
    public int videoId;
    public int taskId;
    public int episodeIndex;
    public int courseNo;
    public int width;
    public int height;
    /** Length in ms, 0 when unknown. */
    public int duration;
    /** The last position the progress tick saw, in ms. */
    public int bufferedPosition;
    /** Saved position to resume from, -1 for none. */
    public int playbackPosition;
    /** Index into uriList of the segment playing; -1 before a source is applied. */
    public int segmentIndex;
    public boolean online = true;
    public boolean encrypted;
    public boolean isSeries;
    public boolean fromSniff;
    public boolean autoPlay;
    public boolean localFile;
    /** RequestPriority of the source request. */
    public RequestPriority priority = RequestPriority.normal;
    public DownloadQuality quality;
    public Set qualitySet;
    public PlayFrom playFrom;
    public MediaSource source;
    public LocalSourceMode localMode;
    public EpisodeDescribeID episodeId;
    public List uriList = new ArrayList();
    public HashMap headers = new HashMap();

    /** The URI of the segment to play, or null before any is known. */
    public String getPlayUri() {
        if (uriList == null || uriList.isEmpty()) {
            return null;
        }
        int index = segmentIndex < 0 || segmentIndex >= uriList.size() ? 0 : segmentIndex;
        return (String) uriList.get(index);
    }

    public String getVideoUrl() {
        return getPlayUri();
    }

    public String getPlayUrl() {
        return getPlayUri();
    }

    /** The URI resolved ahead of playing, or null. */
    public String getPreloadUri() {
        return getPlayUri();
    }

    /** True once play URIs are resolved, so the task plays without a source request. */
    public boolean isPreloaded() {
        return !StringUtil.isEmpty(getPlayUri());
    }

    public boolean isReady() {
        return isPreloaded();
    }

    public int getSegmentCount() {
        return uriList == null ? 0 : uriList.size();
    }

    public boolean isLocal() {
        return source == MediaSource.local || source == MediaSource.cached || isLocalFile()
                || (pageUrl != null && pageUrl.startsWith("local:"));
    }

    public boolean isLocalFile() {
        return localFile || localMode == LocalSourceMode.LOCAL_FILE;
    }

    /** Play history is kept per related video when there is one, else per page. */
    public String getHistoryKey() {
        return StringUtil.isEmpty(sourceHash) ? pageUrl : sourceHash;
    }

    public void setSourceHash(String hashId) {
        this.sourceHash = hashId;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /** Adds a play URI once; empty ones are skipped. */
    public void addVideoUrl(String url) {
        if (!StringUtil.isEmpty(url) && !uriList.contains(url)) {
            uriList.add(url);
        }
    }

    public void addUrl(String url) {
        addVideoUrl(url);
    }

    /**
     * Takes the URIs ("url"), headers ("headers": a map, or the server's header items) and
     * qualities ("resolution") of a source response, and the quality the request asked for.
     * Playing starts at the first segment.
     */
    public void applyResponse(EpisodeRequest request, Map response) {
        if (response == null) {
            return;
        }
        List urls = (List) response.get("url");
        if (urls != null) {
            for (Object url : urls) {
                addVideoUrl((String) url);
            }
        }
        Object responseHeaders = response.get("headers");
        if (responseHeaders instanceof Map) {
            headers.putAll((Map) responseHeaders);
        } else if (responseHeaders instanceof List) {
            for (Object header : (List) responseHeaders) {
                if (header instanceof FlvHeaderItem) {
                    FlvHeaderItem item = (FlvHeaderItem) header;
                    if (!StringUtil.isEmpty(item.getName())) {
                        headers.put(item.getName(), item.getValue());
                    }
                }
            }
        }
        List resolutions = (List) response.get("resolution");
        if (resolutions != null) {
            qualitySet = PlayerUtils.toQualitySet(new ArrayList(resolutions));
        }
        if (request != null && request.quality != null) {
            quality = request.quality;
        }
        segmentIndex = uriList.isEmpty() ? -1 : 0;
    }

    /** A copy with its own URI list and headers. */
    public MediaTask duplicate() throws CloneNotSupportedException {
        MediaTask copy = (MediaTask) super.clone();
        copy.uriList = new ArrayList(uriList);
        copy.headers = new HashMap(headers);
        return copy;
    }
}
