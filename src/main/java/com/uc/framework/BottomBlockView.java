/*
 * Builds the main menu's bottom block: a horizontal row of three frames, each with its own click
 * listener, plus lazily made left-button, image-button and divider views. The static factories
 * size child views from theme dimensions and the owner's tip radius. refreshTheme runs once in the
 * constructor and again on each THEME_CHANGED notification. onDraw paints a one-pixel line along
 * the top edge, and setButtonsEnabled dims or restores the bookmark side.
 */
package com.uc.framework;

import android.content.Context;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.MelvaLor.Row.R;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.notification.NotificationObserver;

/**
 * Horizontal row of three equal-weight frames: bookmark, history and divider. Colours and icons
 * are reapplied on THEME_CHANGED.
 */
public final class BottomBlockView extends LinearLayout implements NotificationObserver {
	/**
	 * These three start null and are built on first use, so other code reads them only through
	 * their getters.
	 */
	private BlockImageItem imageButton;
	private BlockIconItem leftButton;
	private View dividerView;
	/**
	 * Supplies the theme helpers, the tip radius and the shared divider paint used below.
	 */
	final MainMenuPanel owner;
	private BlockItemFrame bookmarkItem;
	private BlockItemFrame historyItem;

	public BottomBlockView(MainMenuPanel mainMenuPanel, Context context) {
		super(context);
		this.owner = mainMenuPanel;
		setOrientation(LinearLayout.HORIZONTAL);
		this.bookmarkItem = new BookmarkBlockItem(this, getContext(), mainMenuPanel);
		this.bookmarkItem.setOnClickListener(new BookmarkClickListener(this, mainMenuPanel));
		addView(this.bookmarkItem, createWeightParams());
		this.historyItem = new HistoryBlockItem(this, getContext(), mainMenuPanel);
		this.historyItem.setOnClickListener(new HistoryClickListener(this, mainMenuPanel));
		addView(this.historyItem, createWeightParams());
		// The divider frame is kept only as a local, so setButtonsEnabled never touches it.
		View dividerBlockItem = new DividerBlockItem(this, getContext(), mainMenuPanel);
		dividerBlockItem.setOnClickListener(new DividerClickListener(this, mainMenuPanel));
		addView(dividerBlockItem, createWeightParams());
		// The image button shown by the history frame starts hidden, and the history frame starts
		// disabled.
		getImageButton().setVisibility(View.GONE);
		if (this.historyItem != null) {
			this.historyItem.setEnabled(false);
		}
		// Runs after the frames are added, and its getter calls create the left button and divider
		// view if needed. The observer is registered last, so theme changes are handled only once
		// the row is built.
		refreshTheme();
		NotificationCenter.getInstance().addObserver(this, NotificationIds.THEME_CHANGED);
	}

	private static LinearLayout.LayoutParams createWeightParams() {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// With equal weights the three frames split the row width evenly. For example, 360 px
		// gives 120 px each.
		layoutParams.weight = 1.0f;
		return layoutParams;
	}

	/**
	 * Width leaves a tip radius on each side, so size 40 with radius 6 gives 52 by 40.
	 */
	static FrameLayout.LayoutParams createBookmarkItemParams(BottomBlockView bottomBlockView) {
		int dimenPixels = MainMenuPanel.getDimenPixels(R.dimen.mainmenu_bottom_block_left_button_size);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dimenPixels + MainMenuPanel.getTipRadius(bottomBlockView.owner) + MainMenuPanel.getTipRadius(bottomBlockView.owner), dimenPixels);
		layoutParams.gravity = Gravity.CENTER;
		return layoutParams;
	}

	/**
	 * Four tip radii wider than the image, so 40 with radius 6 gives 64 by 40.
	 */
	static FrameLayout.LayoutParams createHistoryItemParams(BottomBlockView bottomBlockView) {
		int dimenPixels = MainMenuPanel.getDimenPixels(R.dimen.mainmenu_bottom_block_image_size);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dimenPixels + (MainMenuPanel.getTipRadius(bottomBlockView.owner) * 4), dimenPixels);
		layoutParams.gravity = Gravity.CENTER;
		return layoutParams;
	}

	static FrameLayout.LayoutParams createDividerParams() {
		// A plain square of the left-button size with no tip-radius padding, unlike the bookmark
		// factory.
		int dimenPixels = MainMenuPanel.getDimenPixels(R.dimen.mainmenu_bottom_block_left_button_size);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dimenPixels, dimenPixels);
		layoutParams.gravity = Gravity.CENTER;
		return layoutParams;
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The colour is set again on every draw, so the next redraw after a theme change picks up
		// the new divider colour.
		MainMenuPanel.getDividerPaint(this.owner).setColor(MainMenuPanel.getThemeColor("mainmenu_divider_color"));
		canvas.drawRect(0.0f, 0.0f, (float) getWidth(), 1.0f, MainMenuPanel.getDividerPaint(this.owner));
	}

	/**
	 * Each getter must return the same instance, since the frames attach these views and a view
	 * has one parent.
	 */
	final BlockIconItem getLeftButton() {
		if (this.leftButton == null) {
			this.leftButton = new BlockIconItem(this.owner, getContext());
			// Fixed ids 100001, 100002 and 100003 tell the three lazily made views apart.
			this.leftButton.setId(100001);
		}
		return this.leftButton;
	}

	final BlockImageItem getImageButton() {
		if (this.imageButton == null) {
			this.imageButton = new BlockImageItem(this.owner, getContext());
			this.imageButton.setId(100002);
			this.imageButton.setVisibility(View.GONE);
		}
		return this.imageButton;
	}

	final View getDividerView() {
		if (this.dividerView == null) {
			this.dividerView = new View(getContext());
			this.dividerView.setId(100003);
		}
		return this.dividerView;
	}

	private void refreshTheme() {
		setBackgroundColor(MainMenuPanel.getThemeColor("mainmenu_background_color"));
		// The drawables are fetched again each time, so the left icon and divider follow the
		// current theme.
		getLeftButton().getIconView().setImageDrawable(ThemeDrawables.getDrawable("mainmenu_addbookmark_icon.png"));
		getDividerView().setBackgroundDrawable(ThemeDrawables.getDrawable("controlbar_share_in_landscape.png"));
	}

	@Override
	public final void notify(NotificationEvent notificationEvent) {
		// Any other notification id is ignored.
		if (NotificationIds.THEME_CHANGED == notificationEvent.id) {
			refreshTheme();
		}
	}

	/**
	 * Only the left icon's alpha and the bookmark frame change. The history frame keeps its own
	 * enabled state.
	 */
	public final void setButtonsEnabled(boolean enabled) {
		if (enabled) {
			// Image alpha runs from 0 to 255, so 255 is fully opaque and 64 is about a quarter.
			getLeftButton().getIconView().setAlpha(255);
		} else {
			getLeftButton().getIconView().setAlpha(64);
		}
		if (this.bookmarkItem != null) {
			this.bookmarkItem.setEnabled(enabled);
		}
	}
}
