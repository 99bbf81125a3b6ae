package com.uc.browser.media.mediaplayer;

import java.util.List;

/**
 * A request about a list of videos: a download of the player's video or episode (type 0 episode,
 * 2 the resolved URIs), or a my-video playlist lookup by list id (requestType 0) or by source ids
 * (requestType 2). expireCount stamps it against later refreshes.
 */
public class PlaylistRequest {
    public int type;
    public int requestType;
    public String title;
    public String subtitle;
    public String pageUrl;
    public List uriList;
    /** Length in ms. */
    public int duration;
    public int videoId;
    public int sourceId;
    public int episodeIndex;
    /** DownloadSource - 1 of where the download started. */
    public int source;
    /** AddFrom - 1 of the screen the download started from. */
    public int addFrom;
    /** ListPriority - 1. */
    public int priority;
    public String listId;
    public List sourceIds;
    public int expireCount;
}
