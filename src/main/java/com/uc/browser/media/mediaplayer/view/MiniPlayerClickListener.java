/*
 * Turns each click on a mini player child into event code 0 for the player's listener, with the
 * view's id under key 1.
 */
package com.uc.browser.media.mediaplayer.view;

import android.view.View;

import com.uc.browser.media.mediaplayer.event.PlayerEvent;

/**
 * MiniPlayer的点击事件监听器
 */
final class MiniPlayerClickListener implements View.OnClickListener {

	final MiniPlayerView miniPlayer;

	MiniPlayerClickListener(MiniPlayerView minPlayerView) {
		this.miniPlayer = minPlayerView;
	}

	@Override
	public final void onClick(View v) {
		PlayerEvent event = PlayerEvent.obtain().set(1, Integer.valueOf(v.getId()));
		miniPlayer.listener.handleEvent(0,
				event);
		// The event is recycled as soon as handleEvent returns, so listeners must not keep it.
		event.recycle();
	}
}
