package com.uc.browser.media.mediaplayer;

import com.uc.browser.media.myvideo.model.FavoriteVideo;

/**
 * Follows or unfollows a video (action 1 follow, 2 unfollow) and brings back its details.
 */
public class StatRequest extends PlayerRequest {
    /** Told of the followed video's details. */
    public interface Callback {
        void onFavoriteLoaded(StatRequest request, FavoriteVideo video);
    }

    public FavoriteVideo favorite;
    public int action;
    public Callback callback;

    public StatRequest() {
        requestType = PlayerSourceKind.FAVORITE;
    }
}
