/*
 * Deferred call that loads media into a MediaPlayerCore when run.
 */
package com.uc.browser.media.mediaplayer;

final class MediaLoadTask implements Runnable {
    final MediaPlayerCore player;
    final String title;
    final int type;
    final String path;

    MediaLoadTask(MediaPlayerCore player, String title, int type, String path) {
        this.player = player;
        this.title = title;
        this.type = type;
        this.path = path;
    }

    @Override
    public void run() {
        // The title fills both the first and fourth arguments, and the third is fixed to "1".
        player.loadMedia(title, type, "1", title, path);
    }
}
