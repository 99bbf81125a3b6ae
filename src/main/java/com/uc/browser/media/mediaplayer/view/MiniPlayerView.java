/*
 * Builds the compact player. A themed bottom bar holds a play button, a title text, a flexible gap
 * and three right-hand buttons with dividers between them, and a seek bar the user cannot move is
 * stacked over the bar's top edge. Every clickable child has an id and shares one
 * MiniPlayerClickListener, which forwards the id to listener. The view also implements
 * PlayerEventListener, but its handleEvent accepts nothing.
 */
package com.uc.browser.media.mediaplayer.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.uc.browser.media.mediaplayer.event.PlayerEvent;
import com.uc.browser.media.mediaplayer.event.PlayerEventListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

import java.util.ArrayList;
import java.util.List;

/**
 * 迷你播放器
 */
public final class MiniPlayerView extends FrameLayout implements PlayerEventListener {

	private FrameLayout.LayoutParams barLayoutParams;

	/**
	 * 播放进度条
	 */
	public PlayerSeekBar progressBar;

	/**
	 * 底部播放barview
	 */
	private LinearLayout bottomBar;

	/**
	 * 播放按钮
	 */
	public PlayButtonView playButton;

	/**
	 * 底部文本
	 */
	private TextView titleText;

	public ToggleButtonView actionButton;

	/**
	 * 底部分享按钮
	 */
	private ImageView shareImage;

	/**
	 * 底部进入全屏按钮
	 */
	private ImageView fullScreenImage;

	private BarItemLayouter divider;
	
	private View.OnClickListener clickListener;

	/**
	 * Package-private so MiniPlayerClickListener can read it. The field is read at click time, so
	 * assigning it last in the constructor still serves clicks made after construction.
	 */
	PlayerEventListener listener;

	public MiniPlayerView(Context context, PlayerEventListener listener) {
		super(context);
		clickListener = new MiniPlayerClickListener(this);
		ThemeManager.getInstance().getTheme();
		int topHeight = (int) ThemeResources.getDimension(R.dimen.mini_player_bottom_height);
		// The bar's height is fixed from the theme; its top margin is set only after the seek bar
		// has been measured.
		barLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, topHeight);
		bottomBar = new LinearLayout(context);
		bottomBar.setBackgroundDrawable(ThemeResources.getDrawable("bottom_bar_background.png"));
		int imgMargin = (int) ThemeResources.getDimension(R.dimen.mini_player_bottom_img_margin);
		playButton = new PlayButtonView(context);
		playButton.setOnClickListener(clickListener);
		playButton.setId(100);
		int bottomIconSize = (int) ThemeResources.getDimension(R.dimen.mini_player_bottom_play_btn_size);
		LinearLayout.LayoutParams playBtnParams = new LinearLayout.LayoutParams(bottomIconSize, bottomIconSize);
		{
			playBtnParams.gravity = Gravity.CENTER;
			playBtnParams.setMargins(imgMargin, 0, imgMargin, 0);
		}
		bottomBar.addView(playButton, playBtnParams);
		{
			titleText = new TextView(context);
			titleText.setId(105);
			float size = ThemeResources.getDimension(R.dimen.mini_player_bottom_text_size);
			titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
			int color = ThemeResources.getColor("player_label_text_color");
			titleText.setTextColor(color);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			{
				params.gravity = Gravity.CENTER;
			}
			bottomBar.addView(titleText, params);
		}
		{
			View view = new View(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			{
				// Weight 1 lets this empty view take the leftover width, so the three buttons sit
				// at the right end.
				params.weight = 1.0F;
			}
			bottomBar.addView(view, params);
		}
		{
			int size = (int) ThemeResources.getDimension(R.dimen.mini_player_bottom_play_img_btn_size);
			// All three buttons share this one LayoutParams object. padding reads the same
			// dimension as imgMargin, so with a 24 px icon and an 8 px margin each slot is 40 px
			// wide and the icon keeps 24 px.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size + imgMargin * 2, LayoutParams.MATCH_PARENT);
			{
				params.gravity = Gravity.CENTER;
			}
			int padding = (int) ThemeResources.getDimension(R.dimen.mini_player_bottom_img_margin);
			{
				actionButton = new ToggleButtonView(context);
				actionButton.init();
				actionButton.setLayoutParams(params);
				actionButton.setId(102);
				actionButton.setOnClickListener(clickListener);
				actionButton.setPadding(padding, 0, padding, 0);
			}
			{
				shareImage = new ImageView(context);
				shareImage.setImageDrawable(ThemeResources.getDrawable("video_share.png"));
				shareImage.setLayoutParams(params);
				shareImage.setId(101);
				shareImage.setOnClickListener(clickListener);
				shareImage.setPadding(padding, 0, padding, 0);
			}
			{
				fullScreenImage = new ImageView(context);
				fullScreenImage.setImageDrawable(ThemeResources.getDrawable("player_enter_full_screen.png"));
				fullScreenImage.setLayoutParams(params);
				fullScreenImage.setId(103);
				fullScreenImage.setOnClickListener(clickListener);
				fullScreenImage.setPadding(padding, 0, padding, 0);
			}
			int sliderHeight = (int) ThemeResources.getDimension(R.dimen.mini_player_bottom_divider_height);
			LinearLayout.LayoutParams sliderParams = new LinearLayout.LayoutParams(1, sliderHeight);
			{
				sliderParams.gravity = Gravity.CENTER;
			}
			Drawable sliderDrawable = ThemeResources.getDrawable("player_bar_divider.png");
			List viewsList = new ArrayList();
			viewsList.add(actionButton);
			viewsList.add(shareImage);
			viewsList.add(fullScreenImage);
			divider = new BarItemLayouter(context, bottomBar);
			{
				// The divider fields are set before setItems, so they are in place when the list
				// is handed over.
				divider.dividerDrawable = sliderDrawable;
				divider.dividerParams = sliderParams;
				divider.setItems(viewsList);
			}
		}
		addView(bottomBar, barLayoutParams);
		progressBar = new PlayerSeekBar(context, false);
		progressBar.setThumbOffset(0);
		// Progress is on a 0 to 1000 scale, so halfway is 500.
		progressBar.setMax(1000);
		progressBar.setProgress(0);
		progressBar.setId(104);
		// Disabled, so this seek bar only shows progress and does not respond to touch.
		progressBar.setEnabled(false);
		 
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		addView(progressBar, params);
		int spec = MeasureSpec.makeMeasureSpec(500, MeasureSpec.AT_MOST);
		// Measured with width spec 0 (unspecified) and a height of at most 500 px, only to read
		// its natural height before layout. barLayoutParams is the object the bar was added with,
		// so the margin still applies; a 16 px seek bar gives 8.
		progressBar.measure(0, spec);
		// 底部栏下移进度条高度的一半
		barLayoutParams.topMargin = progressBar.getMeasuredHeight() >> 1;
		
		this.listener = listener;
	}

	/**
	 * 设置按钮可见性
	 */
	public final void setBarVisibility(int visibility) {
		// Changes only the action button; the share and full screen buttons keep their visibility.
		actionButton.setVisibility(visibility);
	}

	@Override
	public final boolean handleEvent(int code, PlayerEvent data) {
		// Ignores every event and always reports it as not handled.
		return false;
	}
}
