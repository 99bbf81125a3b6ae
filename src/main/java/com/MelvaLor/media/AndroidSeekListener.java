/*
 * Bridges platform seek-completion callbacks to the owning adapter's seekListener. The field is
 * read at callback time, so replacing it later takes effect.
 */
package com.MelvaLor.media;

import android.media.MediaPlayer;

final class AndroidSeekListener implements MediaPlayer.OnSeekCompleteListener {
    final AndroidPlayerAdapter owner;

    AndroidSeekListener(AndroidPlayerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (owner.seekListener != null) {
            owner.seekListener.onSeekComplete(PlayerAdapterFactory.wrapAndroid(mp));
        }
    }
}
