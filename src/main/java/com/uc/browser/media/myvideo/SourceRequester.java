package com.uc.browser.media.myvideo;

import com.uc.browser.media.mediaplayer.EpisodeRequest;
import com.uc.browser.media.mediaplayer.EpisodeSourceCallback;
import com.uc.browser.media.mediaplayer.FlvCallback;
import com.uc.browser.media.mediaplayer.FlvRequest;
import com.uc.browser.media.mediaplayer.MediaTask;
import com.uc.browser.media.mediaplayer.PlayerManager;
import com.uc.browser.media.mediaplayer.PlayerSourceType;
import com.uc.browser.media.mediaplayer.RequestPriority;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the video server for the playable source of a task for the player (a quality switch, the
 * episodes, ...): the request goes to the player's request queue, and its answer comes back here
 * (onResult, onError) and on to the player that asked.
 */
public final class SourceRequester {
    private static SourceRequester instance;
    private final Map callbacks = new HashMap();

    private SourceRequester() {
    }

    public static synchronized SourceRequester ensureInstance() {
        if (instance == null) {
            instance = new SourceRequester();
        }
        return instance;
    }

    public static void request(PlayerSourceType type, MediaTask task, EpisodeSourceCallback callback, RequestPriority priority) {
        if (task == null) {
            return;
        }
        // The source is resolved by a flv request; its answer comes back through onResult/onError.
        FlvRequest request = new FlvRequest();
        request.sourceType = type;
        request.event = type;
        request.quality = task.quality;
        request.url = task.getPlayUri();
        request.pageUrl = task.pageUrl;
        request.refererUrl = task.referrer;
        request.title = task.title;
        request.name = task.name;
        request.task = task;
        request.callback = new FlvCallback() {
            @Override
            public void onFlvParsed(FlvRequest flvRequest, HashMap result) {
                onResult(flvRequest, result);
            }

            @Override
            public void onFlvFailed(FlvRequest flvRequest, int errorCode) {
                onError(flvRequest, errorCode);
            }
        };
        SourceRequester requester = ensureInstance();
        synchronized (requester.callbacks) {
            requester.callbacks.put(request, callback);
        }
        PlayerManager.getInstance().addRequest(request);
    }

    private static EpisodeSourceCallback take(EpisodeRequest request) {
        SourceRequester requester = ensureInstance();
        synchronized (requester.callbacks) {
            return (EpisodeSourceCallback) requester.callbacks.remove(request);
        }
    }

    /** The server answered the request. */
    public static void onResult(EpisodeRequest request, HashMap response) {
        EpisodeSourceCallback callback = take(request);
        if (callback != null) {
            callback.onRequestResult(request, response);
        }
    }

    public static void onError(EpisodeRequest request, int errorCode) {
        EpisodeSourceCallback callback = take(request);
        if (callback != null) {
            callback.onRequestError(request, errorCode);
        }
    }
}
