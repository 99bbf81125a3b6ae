package com.uc.browser.media.mediaplayer;

import com.uc.base.util.text.StringUtil;

import java.util.List;

/**
 * Asks the video server to resolve a page into its play URIs. A reparse answer sends the request
 * again with extraList.
 */
public class FlvRequest extends EpisodeRequest {
    /** Refers the page through another one when set. */
    public String refererUrl;
    public String name;
    public String lang;
    public String extra1;
    public String extra2;
    public int flag;
    /** 1 when the client can reparse. */
    public int reparseFlag;
    public int reparseCount;
    public boolean needLoop;
    /** Reparse entries of the last answer, null when none. */
    public List extraList;
    /** 1-based place of the request in its play, 0 unknown. */
    public int index;
    /** What the resolution is for. */
    public PlayerSourceType event;
    public MediaTask task;
    public FlvCallback callback;

    public FlvRequest() {
        requestType = PlayerSourceKind.FLV;
    }

    /** The source the task plays from, or null. */
    public String getSourceId() {
        return task == null ? null : task.sourceId;
    }

    /** The source and quality the answer is kept under. */
    public String getSourceKey() {
        String source = getSourceId();
        if (StringUtil.isEmpty(source)) {
            source = pageUrl;
        }
        return (source == null ? "" : source) + "_" + (quality == null ? "" : quality.name());
    }
}
