/*
 * Wraps the clicked view's id in a pooled event, passes it to the layout's action handler with
 * code 0, and then returns the event to the pool.
 */
package com.uc.browser.media.mediaplayer;

import android.view.View;

import com.uc.browser.media.mediaplayer.event.PlayerEvent;

/**
 * The lock button reports its click (id 31) like the bar buttons.
 */
final class LockButtonClickListener implements View.OnClickListener {
    final PlayerLayout owner;

    LockButtonClickListener(PlayerLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        PlayerEvent event = PlayerEvent.obtain().set(PlayerEvent.KEY_VALUE, Integer.valueOf(view.getId()));
        owner.onAction(0, event);
        // The event is recycled as soon as onAction returns, so the handler must not keep it.
        event.recycle();
    }
}
