/*
 * Bridges SmartMediaPlayer seek-completion callbacks to the owning adapter's seekListener, which
 * is read at callback time, and wraps the reporting player through PlayerAdapterFactory.
 */
package com.MelvaLor.media;

import com.MelvaLor.Apollo.SmartMediaPlayer;

final class SmartSeekListener implements SmartMediaPlayer.OnSeekCompleteListener {
    final SmartPlayerAdapter owner;

    SmartSeekListener(SmartPlayerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onSeekComplete(SmartMediaPlayer smp) {
        if (owner.seekListener != null) {
            owner.seekListener.onSeekComplete(PlayerAdapterFactory.wrapSmart(smp));
        }
    }
}
