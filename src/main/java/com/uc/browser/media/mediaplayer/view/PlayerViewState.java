package com.uc.browser.media.mediaplayer.view;

import com.uc.browser.media.mediaplayer.MediaItem;

/**
 * Where an episode panel reports the item the user picked (to play) or acted on (to download).
 */
public interface PlayerViewState {
    void onItemSelected(MediaItem item);

    void onItemAction(MediaItem item);
}
