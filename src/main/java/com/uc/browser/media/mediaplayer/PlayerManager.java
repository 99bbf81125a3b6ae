package com.uc.browser.media.mediaplayer;

import com.uc.browser.media.myvideo.VideoRequester;

import java.util.ArrayList;
import java.util.List;

/**
 * The queue of the player's server requests. One request of each request type is sent at a time;
 * the others wait in the list of their kind until the requester reports the running one finished.
 */
public final class PlayerManager {
    private static final PlayerManager INSTANCE = new PlayerManager();

    final List episodeRequests = new ArrayList();
    final List preloadRequests = new ArrayList();
    final List qualityRequests = new ArrayList();
    final List nextRequests = new ArrayList();
    final List relatedRequests = new ArrayList();

    private PlayerManager() {
    }

    public static PlayerManager getInstance() {
        return INSTANCE;
    }

    private List queueOf(PlayerRequest request) {
        if (request instanceof EpisodeRequest && ((EpisodeRequest) request).sourceType != null
                && ((EpisodeRequest) request).sourceType != PlayerSourceType.SELECT_EPISODES) {
            return qualityRequests;
        }
        switch (request.kind) {
            case PlayerSourceKind.episodes:
                return episodeRequests;
            case PlayerSourceKind.next:
                return nextRequests;
            case PlayerSourceKind.preload:
                return preloadRequests;
            default:
                return relatedRequests;
        }
    }

    private List[] queues() {
        return new List[]{episodeRequests, preloadRequests, qualityRequests, nextRequests, relatedRequests};
    }

    /**
     * The player asks for an episode list with a SourceRequest; the server is asked with an
     * EpisodeRequest whose answer goes back to the player's callback.
     */
    private static PlayerRequest toServerRequest(final SourceRequest source) {
        EpisodeRequest request = new EpisodeRequest();
        request.kind = source.kind;
        request.pageUrl = source.pageUrl;
        request.title = source.title;
        request.callback = new EpisodeRequest.Callback() {
            @Override
            public void onEpisodesLoaded(EpisodeRequest episodeRequest, PlayerHost episodes) {
                if (source.callback instanceof EpisodeSourceCallback) {
                    ((EpisodeSourceCallback) source.callback).onEpisodeSourceLoaded(source, episodes);
                }
            }

            @Override
            public void onEpisodesFailed() {
            }
        };
        return request;
    }

    /** Queues the request and sends it when no request of its type is running. */
    public void addRequest(PlayerRequest request) {
        if (request == null) {
            return;
        }
        if (request instanceof SourceRequest && request.kind == PlayerSourceKind.episodes) {
            request = toServerRequest((SourceRequest) request);
        }
        synchronized (this) {
            request.state = RequestState.waiting;
            queueOf(request).add(request);
        }
        sendNext(request.requestType);
    }

    public void submit(PlayerRequest request) {
        addRequest(request);
    }

    /** The running request of that type is done: it leaves its queue and the next one is sent. */
    public void onRequestFinished(int requestType) {
        synchronized (this) {
            for (List queue : queues()) {
                for (int i = 0; i < queue.size(); i++) {
                    PlayerRequest request = (PlayerRequest) queue.get(i);
                    if (request.requestType == requestType && request.state == RequestState.running) {
                        request.state = RequestState.finished;
                        queue.remove(i);
                        break;
                    }
                }
            }
        }
        sendNext(requestType);
    }

    private void sendNext(int requestType) {
        PlayerRequest next = null;
        synchronized (this) {
            for (List queue : queues()) {
                for (Object o : queue) {
                    PlayerRequest request = (PlayerRequest) o;
                    if (request.requestType == requestType && request.state == RequestState.running) {
                        return;
                    }
                    if (next == null && request.requestType == requestType && request.state == RequestState.waiting) {
                        next = request;
                    }
                }
            }
            if (next == null) {
                return;
            }
            next.state = RequestState.running;
        }
        VideoRequester.getInstance().sendRequest(next);
    }
}
