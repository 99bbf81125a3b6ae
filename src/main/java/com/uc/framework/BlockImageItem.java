/*
 * Works like the icon cell, but uses the image-size dimension and lets the left-dot flag decide
 * whether its round point is drawn.
 */
package com.uc.framework;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.MelvaLor.Row.R;

public final class BlockImageItem extends BlockItemBase {
	private ImageView imageView;
	final MainMenuPanel owner;

	@Override
	protected final View createContentView() {
		if (this.imageView == null) {
			this.imageView = new ImageView(getContext());
		}
		return this.imageView;
	}

	public BlockImageItem(MainMenuPanel mainMenuPanel, Context context) {
		super(mainMenuPanel, context);
		this.owner = mainMenuPanel;
	}

	/**
	 * Uses the static dimension lookup, which needs no owner, because this runs inside the base
	 * constructor.
	 */
	@Override
	protected final ViewGroup.LayoutParams createLayoutParams() {
		int dimenPixels = MainMenuPanel.getDimenPixels(R.dimen.mainmenu_bottom_block_image_size);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dimenPixels, dimenPixels);
		layoutParams.gravity = Gravity.CENTER;
		return layoutParams;
	}

	/**
	 * Read at draw time by RoundPointView, by which point the constructor has set owner.
	 */
	@Override
	protected final boolean shouldShowPoint() {
		return this.owner.showLeftDot;
	}
}
