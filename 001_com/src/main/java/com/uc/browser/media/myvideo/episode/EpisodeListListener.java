package com.uc.browser.media.myvideo.episode;

import com.uc.browser.media.mediaplayer.HitTestResultApi;

/**
 * Hears the episode list of the player: an episode picked, an item's action, and the list asking
 * for its data again.
 */
public interface EpisodeListListener {
    void onItemSelected(HitTestResultApi episode);

    void onItemAction(HitTestResultApi item);

    void onDataRefresh();
}
