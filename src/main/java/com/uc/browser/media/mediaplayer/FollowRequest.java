package com.uc.browser.media.mediaplayer;

import com.uc.browser.media.myvideo.model.FavoriteVideo;

/**
 * Follows or unfollows a video (action 1 follow, 2 unfollow) and brings back its details.
 */
public class FollowRequest extends PlayerRequest {
    /** Told of the followed video's details. */
    public interface Callback {
        void onFavoriteLoaded(FollowRequest request, FavoriteVideo video);
    }

    public FavoriteVideo favorite;
    public int action;
    public Callback callback;

    public FollowRequest() {
        requestType = PlayerSourceKind.FAVORITE;
    }
}
