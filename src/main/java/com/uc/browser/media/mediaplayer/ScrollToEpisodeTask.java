/*
 * When run, finds the BaseMediaPanel with view id 10000 inside the owner layout and gives it the
 * stored position as its current index.
 */
package com.uc.browser.media.mediaplayer;

import com.uc.browser.media.mediaplayer.view.BaseMediaPanel;

/**
 * Marks the chosen episode in the open panel.
 */
final class ScrollToEpisodeTask implements Runnable {
    final PlayerLayout owner;
    final int position;

    ScrollToEpisodeTask(PlayerLayout owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void run() {
        BaseMediaPanel panel = (BaseMediaPanel) owner.findViewById(10000);
        // Without such a view in the layout, nothing is done.
        if (panel != null) {
            panel.setCurrentIndex(position);
        }
    }
}
