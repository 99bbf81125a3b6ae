/*
 * Image button that switches between the themed pause and play icons. It shows no icon until
 * showPauseIcon or showPlayIcon is first called.
 */
package com.uc.browser.media.mediaplayer.view;

import android.content.Context;
import android.widget.ImageView;

import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

/**
 * 播放/暂停按钮
 */
public final class PlayButtonView extends ImageView{

	public PlayButtonView(Context context) {
		super(context);
	}
	
	public final void showPauseIcon(){
		ThemeManager.getInstance().getTheme();
		setImageDrawable(ThemeResources.getDrawable("player_to_pause_btn.png"));
	}
	
	public final void showPlayIcon(){
		ThemeManager.getInstance().getTheme();
		setImageDrawable(ThemeResources.getDrawable("player_to_play_btn.png"));
	}
}
