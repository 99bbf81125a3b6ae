/*
 * Wraps the bottom block's image button in a pressable cell, sized by the bottom block's history
 * params.
 */
package com.uc.framework;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

final class HistoryBlockItem extends BlockItemFrame {
	final BottomBlockView bottomBlock;
	final MainMenuPanel owner;

	HistoryBlockItem(BottomBlockView bottomBlockView, Context context, MainMenuPanel mainMenuPanel) {
		super(bottomBlockView.owner, context);
		this.bottomBlock = bottomBlockView;
		this.owner = mainMenuPanel;
		// Added after the fields are assigned, because createContentView and createLayoutParams
		// both read bottomBlock.
		addView(createContentView(), createLayoutParams());
	}

	@Override
	public final View createContentView() {
		return this.bottomBlock.getImageButton();
	}

	@Override
	public final FrameLayout.LayoutParams createLayoutParams() {
		return BottomBlockView.createHistoryItemParams(this.bottomBlock);
	}
}
