/*
 * Builds the player's bottom toolbar. A themed horizontal bar holds the play, next and time items
 * on the left, a flexible gap, and then a row of optional buttons, with a seek bar stacked over
 * the bar's top edge. Every clickable child has an id and shares one ControlBarClickListener,
 * which forwards clicks by id to eventListener. The optional ids 22 to 26 that are shown are kept
 * in visibleIds. setItemVisible edits that list, and collectViews turns it into views for the
 * BarItemLayouter. The next button, id 21, is toggled on its own, outside that list.
 */
package com.uc.browser.media.mediaplayer.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.uc.browser.media.mediaplayer.event.PlayerEventListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 播放器工具栏
 */

public final class ControlBarView extends FrameLayout {

	private FrameLayout.LayoutParams barParams;

	private LinearLayout controlBar;

	/**
	 * 播放按钮
	 */
	public PlayButtonView playButton;

	/**
	 * 底部按钮imageview
	 */
	private ImageView bottomButton;

	/**
	 * 播放下一个按钮
	 */
	private ImageView nestImage;
	private TextView timeText;
	public MenuTextView menuText;
	public FollowButtonView timeLabel;
	/**
	 * 更多设置
	 */
	private ImageView settingsImage;

	/**
	 * 底部分享按钮
	 */
	private ImageView shareImage;

	/**
	 * 播放进度条
	 */
	public PlayerSeekBar progressBar;

	private View.OnClickListener clickListener;

	/**
	 * Package-private so ControlBarClickListener can read it when a click arrives.
	 */
	PlayerEventListener eventListener;

	/**
	 * Ids of the optional buttons currently shown. collectViews sorts this list in place, so it
	 * stays in ascending order.
	 */
	private List visibleIds;

	private BarItemLayouter itemsBar;

	public ControlBarView(Context context, PlayerEventListener eventListener) {
		super(context);
		// The listener only stores this view and reads eventListener at click time, so creating it
		// before that field is set is harmless.
		clickListener = new ControlBarClickListener(this);
		this.eventListener = eventListener;
		visibleIds = new ArrayList();
		ThemeManager.getInstance().getTheme();
		controlBar = new LinearLayout(context);
		controlBar.setOrientation(LinearLayout.HORIZONTAL);
		controlBar.setBackgroundDrawable(ThemeResources.getDrawable("bottom_bar_background.png"));
		playButton = new PlayButtonView(context);
		playButton.setId(20);
		playButton.setOnClickListener(clickListener);
		int _MARGIN = (int) ThemeResources.getDimension(R.dimen.player_bottom_bar_play_btn_size), marginLeft = (int) ThemeResources.getDimension(R.dimen.player_bottom_bar_play_btn_left_margin), marginRight = (int) ThemeResources
				.getDimension(R.dimen.player_bottom_bar_play_btn_right_margin);
		// _MARGIN holds the play button's size, not a margin, and gives both its width and its
		// height.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(_MARGIN, _MARGIN);
		{
			params.setMargins(marginLeft, 0, marginRight, 0);
			params.gravity = Gravity.CENTER_VERTICAL;
		}
		controlBar.addView(playButton, params);
		{
			nestImage = new ImageView(context);
			nestImage.setImageDrawable(ThemeResources.getDrawable("player_play_nest.png"));
			nestImage.setId(21);
			nestImage.setOnClickListener(clickListener);
			int size = (int) ThemeResources.getDimension(R.dimen.player_bottom_bar_label_icon_size);
			int margin = (int) ThemeResources.getDimension(R.dimen.player_bottom_bar_next_btn_margin);
			params = new LinearLayout.LayoutParams(size, size);
			{
				{
					params.setMargins(0, 0, margin, 0);
				}
				params.gravity = Gravity.CENTER_VERTICAL;
			}
			controlBar.addView(nestImage, params);
		}
		{
			timeText = new TextView(context);
			timeText.setId(27);
			int size = (int) ThemeResources.getDimension(R.dimen.player_bottom_bar_time_size);
			timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
			int color = ThemeResources.getColor("player_label_text_color");
			timeText.setTextColor(color);
			params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			{
				params.gravity = Gravity.CENTER_VERTICAL;
			}
			controlBar.addView(timeText, params);
		}
		{
			View view = new View(context);
			params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			{
				// Weight 1 makes this empty view take all leftover width, which pushes the
				// optional buttons to the right end.
				params.weight = 1.0F;
			}
			controlBar.addView(view, params);
		}
		{
			params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			{
				params.gravity = Gravity.CENTER;
			}
			int labelIconSize = (int) ThemeResources.getDimension(R.dimen.player_bottom_img_label_size);
			int labelLabelMargin = (int) ThemeResources.getDimension(R.dimen.player_bottom_img_label_margin);
			// Each slot is the icon size plus a margin on each side. With a 24 px icon and an 8 px
			// margin the slot is 40 px wide, and the 8 px side padding set on each view leaves 24
			// px for the icon.
			LinearLayout.LayoutParams slotParams = new LinearLayout.LayoutParams(labelIconSize + labelLabelMargin * 2, LayoutParams.MATCH_PARENT);
			{
				slotParams.gravity = Gravity.CENTER;
			}
			int menuWidth = (int) ThemeResources.getDimension(R.dimen.player_menu_width), menuPadding = (int) ThemeResources.getDimension(R.dimen.player_menu_padding);
			{
				menuText = new MenuTextView(context);
				menuText.setOnClickListener(clickListener);
				int color = ThemeResources.getColor("player_menu_text_color");
				menuText.setTextColor(color);
				menuText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.player_top_title_menu_text_size));
				menuText.setGravity(Gravity.CENTER);
				menuText.setId(22);
				menuText.setLayoutParams(params);
				menuText.setMinWidth(menuWidth);
				menuText.setPadding(menuPadding, 0, menuPadding, 0);
			}
			{
				timeLabel = new FollowButtonView(context);
				timeLabel.setId(24);
				timeLabel.setOnClickListener(clickListener);
				timeLabel.setLayoutParams(slotParams);
				timeLabel.setPadding(labelLabelMargin, 0, labelLabelMargin, 0);
			}
			{
				bottomButton = new ImageView(context);
				bottomButton.setId(23);
				bottomButton.setImageDrawable(ThemeResources.getDrawable("player_btn_bottom.png"));
				bottomButton.setOnClickListener(clickListener);
				// timeLabel, bottomButton, shareImage and settingsImage share this same
				// LayoutParams object, so a change to it applies to all four.
				bottomButton.setLayoutParams(slotParams);
				bottomButton.setPadding(labelLabelMargin, 0, labelLabelMargin, 0);
			}
			{
				shareImage = new ImageView(context);
				shareImage.setImageDrawable(ThemeResources.getDrawable("video_share.png"));
				shareImage.setId(25);
				shareImage.setOnClickListener(clickListener);
				shareImage.setLayoutParams(slotParams);
				shareImage.setPadding(labelLabelMargin, 0, labelLabelMargin, 0);
			}
			{
				settingsImage = new ImageView(context);
				settingsImage.setImageDrawable(ThemeResources.getDrawable("player_more_settings.png"));
				settingsImage.setId(26);
				settingsImage.setOnClickListener(clickListener);
				settingsImage.setLayoutParams(slotParams);
				settingsImage.setPadding(labelLabelMargin, 0, labelLabelMargin, 0);
			}
			// All optional buttons start visible. The order added here does not matter, because
			// collectViews sorts by id.
			visibleIds.add(Integer.valueOf(22));
			visibleIds.add(Integer.valueOf(23));
			visibleIds.add(Integer.valueOf(24));
			visibleIds.add(Integer.valueOf(25));
			visibleIds.add(Integer.valueOf(26));
			itemsBar = new BarItemLayouter(context, controlBar);
			{
				int height = (int) ThemeResources.getDimension(R.dimen.player_menu_divider_height);
				LinearLayout.LayoutParams sliderParams = new LinearLayout.LayoutParams(1, height);
				{
					sliderParams.gravity = Gravity.CENTER;
				}
				// The divider fields are assigned before the first setItems call, so they are in
				// place when the items are handed over.
				itemsBar.dividerParams = sliderParams;
				itemsBar.dividerDrawable = ThemeResources.getDrawable("player_bar_divider.png");
				itemsBar.setItems(collectViews(visibleIds));
			}
		}
		int _MARGIN0 = (int) ThemeResources.getDimension(R.dimen.player_bottom_bar_inner_height);
		{
			barParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, _MARGIN0);
			{
				barParams.gravity = Gravity.BOTTOM;
			}
		}
		addView(controlBar, barParams);
		progressBar = new PlayerSeekBar(context, true);
		progressBar.setThumbOffset(0);
		// Progress runs from 0 to 1000, so a quarter of the way through is 250.
		progressBar.setMax(1000);
		progressBar.setProgress(0);
		progressBar.setId(28);
		{
			FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// Added after the bar, so the seek bar is drawn above the bar where they overlap.
			addView(progressBar, progressParams);
			int spec = MeasureSpec.makeMeasureSpec(500, MeasureSpec.AT_MOST);
			// Measured with width spec 0 (unspecified) and a height of at most 500 px, only to
			// learn its natural height before layout. barParams is the same object the bar was
			// added with, so the margin written afterwards still applies; a 20 px seek bar gives
			// 10.
			progressBar.measure(0, spec);
			// 工具栏下移进度条高度的一半
			barParams.topMargin = progressBar.getMeasuredHeight() >> 1;
		}
	}

	/**
	 * Id 21 toggles the next button directly between VISIBLE and GONE. Any other id is added to or
	 * removed from visibleIds. The item row is rebuilt only when the list actually changes, so
	 * repeating a call with the same state does nothing.
	 */
	public final void setItemVisible(int visibleId, boolean isVisible) {
		if (visibleId == 21) {
			nestImage.setVisibility(isVisible ? View.VISIBLE : View.GONE);
		} else if (isVisible) {
			if (!visibleIds.contains(visibleId)) {
				visibleIds.add(Integer.valueOf(visibleId));
				itemsBar.setItems(collectViews(visibleIds));
			}
		} else if (visibleIds.contains(visibleId)) {
			// Removal passes an Integer object, so List.remove matches by value; a plain int would
			// be taken as an index.
			visibleIds.remove(Integer.valueOf(visibleId));
			itemsBar.setItems(collectViews(visibleIds));
		}
	}

	/**
	 * Sorts viewIds in place, then maps each id to its view in ascending order and skips ids with
	 * no match. The row is therefore ordered menu, bottom, time label, share, settings for
	 * whichever of them are present. Returns null, not an empty list, when viewIds is null or
	 * empty.
	 */
	private ArrayList collectViews(List viewIds) {
		ArrayList views = null;
		if ((viewIds != null) && (viewIds.size() != 0)) {
			Collections.sort(viewIds);
			views = new ArrayList();
			for (Iterator localIterator = viewIds.iterator(); localIterator.hasNext();) {
				int id = ((Integer) localIterator.next()).intValue();
				View view = null;
				{
					switch (id) {
					case 22:
						view = menuText;
						break;
					case 24:
						view = timeLabel;
						break;
					case 26:
						view = settingsImage;
						break;
					case 25:
						view = shareImage;
						break;
					case 23:
						view = bottomButton;
						break;
					default:
						break;
					}
				}
				if (view != null)
					views.add(view);
			}
		}
		return views;
	}
}
