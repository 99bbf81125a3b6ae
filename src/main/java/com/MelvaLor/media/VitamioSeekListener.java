/*
 * Bridges Vitamio seek-completion callbacks to the owning adapter's seekListener, which is read at
 * callback time, and wraps the reporting player through PlayerAdapterFactory.
 */
package com.MelvaLor.media;

import io.vov.vitamio.MediaPlayer;

final class VitamioSeekListener implements MediaPlayer.OnSeekCompleteListener {
    final VitamioPlayerAdapter owner;

    VitamioSeekListener(VitamioPlayerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (owner.seekListener != null) {
            owner.seekListener.onSeekComplete(PlayerAdapterFactory.wrapVitamio(mp));
        }
    }
}
