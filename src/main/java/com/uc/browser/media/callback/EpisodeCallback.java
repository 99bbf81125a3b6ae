package com.uc.browser.media.callback;

import java.util.List;

/**
 * Told the result of an episode (flv) request made for a web page's video.
 */
public interface EpisodeCallback {
    /** urls: the playable urls the parser found for the page. */
    void onEpisodeParsed(String pageUrl, List urls);

    void onEpisodeFailed(String pageUrl, int errorCode);
}
