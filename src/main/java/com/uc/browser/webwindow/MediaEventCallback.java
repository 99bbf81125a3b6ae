package com.uc.browser.webwindow;

import com.uc.browser.media.callback.EpisodeCallback;
import com.uc.browser.media.constant.MediaKeys;

import java.util.HashMap;
import java.util.List;

/**
 * Goes with a page's media event (its type) to the media controller (message 1811), which
 * answers the page through it: the first url found for the page is played (message 1826).
 */
public final class MediaEventCallback implements EpisodeCallback {
    final WebWindowClient client;
    final int eventType;
    /** The page's title, which the player and its window show; null where none is known. */
    String title;

    MediaEventCallback(WebWindowClient client, int eventType) {
        this.client = client;
        this.eventType = eventType;
    }

    @Override
    public void onEpisodeParsed(String pageUrl, List urls) {
        if (urls == null || urls.isEmpty() || urls.get(0) == null) {
            return;
        }
        HashMap params = new HashMap();
        params.put(MediaKeys.SOURCE_URL, pageUrl);
        params.put(MediaKeys.VIDEO_URL, String.valueOf(urls.get(0)));
        params.put(MediaKeys.TITLE, title);
        params.put(MediaKeys.AUTO_PLAY, Boolean.TRUE);
        client.controller.mDispatcher.sendMessage(1826, 0, 0, params);
    }

    /** Nothing was found for the page; the page keeps its own player. */
    @Override
    public void onEpisodeFailed(String pageUrl, int errorCode) {
    }
}
