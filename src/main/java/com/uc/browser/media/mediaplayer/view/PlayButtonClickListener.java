/*
 * Turns a play-button click into a player event: it puts the clicked view's id under key 1, sends
 * event 0 to the panel's listener, then recycles the event.
 */
package com.uc.browser.media.mediaplayer.view;

import android.view.View;

import com.uc.browser.media.mediaplayer.event.PlayerEvent;

final class PlayButtonClickListener implements View.OnClickListener {

    final MediaHintPanel owner;

    PlayButtonClickListener(MediaHintPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        PlayerEvent arg = PlayerEvent.obtain()
                .put(1, Integer.valueOf(view.getId()));
        this.owner.listener.onEvent(0, arg);
        arg.recycle();
    }
}
