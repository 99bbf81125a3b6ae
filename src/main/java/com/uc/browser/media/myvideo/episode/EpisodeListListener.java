package com.uc.browser.media.myvideo.episode;

import com.uc.browser.media.mediaplayer.MediaItem;

/**
 * Hears the episode list of the player: an episode picked, an item's action, and the list asking
 * for its data again.
 */
public interface EpisodeListListener {
    void onItemSelected(MediaItem episode);

    void onItemAction(MediaItem item);

    void onDataRefresh();
}
