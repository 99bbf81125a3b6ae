package com.uc.browser.media.mediaplayer;

import java.util.List;

/**
 * Asks which followed videos have updates.
 */
public class ListRequest extends PlayerRequest {
    /** Told of the updated videos. */
    public interface Callback {
        void onUpdatesLoaded(ListRequest request, List updates);
    }

    /** FavoriteVideo entries with their versions. */
    public List favorites;
    public Callback callback;

    public ListRequest() {
        requestType = PlayerSourceKind.FAVORITE_UPDATE;
    }
}
