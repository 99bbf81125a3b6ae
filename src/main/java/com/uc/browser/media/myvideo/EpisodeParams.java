package com.uc.browser.media.myvideo;

/**
 * An episode as the player names it to the download store: video id, episode index, source id
 * and page.
 */
public final class EpisodeParams {
    public int videoId;
    public int episodeIndex;
    public int sourceId;
    public String pageUrl;
}
