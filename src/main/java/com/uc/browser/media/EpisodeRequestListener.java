/*
 * Turns an flv request's two outcomes into the episode callback's two calls, each keyed by the
 * request's page url. A null callback drops both.
 */
package com.uc.browser.media;

import com.uc.browser.media.callback.EpisodeCallback;
import com.uc.browser.media.mediaplayer.FlvCallback;
import com.uc.browser.media.mediaplayer.FlvRequest;

import java.util.HashMap;
import java.util.List;

/**
 * Hands the result of the flv request of message 1811 to the page's episode callback.
 */
final class EpisodeRequestListener implements FlvCallback {
    final MediaMessageHandler owner;
    final EpisodeCallback callback;

    EpisodeRequestListener(MediaMessageHandler owner, EpisodeCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onFlvParsed(FlvRequest request, HashMap result) {
        if (callback != null) {
            // The parsed map's "url" entry is cast to a List; if the entry is missing, the
            // callback gets null.
            callback.onEpisodeParsed(request.pageUrl, (List) result.get("url"));
        }
    }

    @Override
    public void onFlvFailed(FlvRequest request, int errorCode) {
        if (callback != null) {
            callback.onEpisodeFailed(request.pageUrl, errorCode);
        }
    }
}
