/*
 * A bottom-block cell that shows a square, centred icon and draws its round point while the
 * panel's right-dot flag is set. BlockItemBase's constructor asks for the content and layout
 * before this class's own fields are assigned.
 */
package com.uc.framework;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.MelvaLor.Row.R;

public final class BlockIconItem extends BlockItemBase {
	private ImageView iconView;
	final MainMenuPanel owner;

	@Override
	protected final View createContentView() {
		return getIconView();
	}

	public BlockIconItem(MainMenuPanel mainMenuPanel, Context context) {
		super(mainMenuPanel, context);
		this.owner = mainMenuPanel;
	}

	@Override
	protected final ViewGroup.LayoutParams createLayoutParams() {
		// left_button_size square, centred.
		int dimenPixels = MainMenuPanel.getDimenPixels(R.dimen.mainmenu_bottom_block_left_button_size);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dimenPixels, dimenPixels);
		layoutParams.gravity = Gravity.CENTER;
		return layoutParams;
	}

	/**
	 * Lazy because the base constructor calls createContentView before this constructor body runs;
	 * iconView has no initializer, so the view made then is not reset afterwards.
	 */
	protected final ImageView getIconView() {
		if (this.iconView == null) {
			this.iconView = new ImageView(getContext());
		}
		return this.iconView;
	}

	@Override
	protected final boolean shouldShowPoint() {
		return this.owner.showRightDot;
	}
}
