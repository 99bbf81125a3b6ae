/*
 * Turns each click on a control bar child into event code 0 for the bar's listener, with the
 * view's id under key 1.
 */
package com.uc.browser.media.mediaplayer.view;

import android.view.View;

import com.uc.browser.media.mediaplayer.event.PlayerEvent;

/**
 * 控制条的点击监听监听器
 */
final class ControlBarClickListener implements View.OnClickListener {

	final ControlBarView controlBar;

	ControlBarClickListener(ControlBarView controlBarView) {
		this.controlBar = controlBarView;
	}

	@Override
	public final void onClick(View v) {
		PlayerEvent event = PlayerEvent.obtain().set(1, Integer.valueOf(v.getId()));
		controlBar.eventListener.handleEvent(0,
				event);
		// The event is recycled as soon as handleEvent returns, so listeners must not keep it.
		event.recycle();
	}
}
