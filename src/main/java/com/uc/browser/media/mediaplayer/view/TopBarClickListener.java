/*
 * Shared click handler for the top bar's views: each click becomes a PlayerEvent holding the
 * clicked view's id under key 1, dispatched through the owner's eventDispatcher as action 0, so
 * the receiver tells the views apart by id alone.
 */
package com.uc.browser.media.mediaplayer.view;

import android.view.View;

import com.uc.browser.media.mediaplayer.event.PlayerEvent;

final class TopBarClickListener implements View.OnClickListener {
    final PlayerTopBar owner;

    TopBarClickListener(PlayerTopBar owner) {
        this.owner = owner;
    }

    // Forwards the clicked view's id to the player as an event.
    @Override
    public final void onClick(View view) {
        PlayerEvent event = PlayerEvent.obtain().put(1, Integer.valueOf(view.getId()));
        this.owner.eventDispatcher.handleAction(0, event);
        // The event is recycled as soon as handleAction returns, so a handler must not keep it for
        // later.
        event.recycle();
    }
}
