/*
 * Wraps the bottom block's divider view in a pressable cell, laid out with the bottom block's
 * divider params.
 */
package com.uc.framework;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

final class DividerBlockItem extends BlockItemFrame {
	final BottomBlockView bottomBlock;
	final MainMenuPanel owner;

	DividerBlockItem(BottomBlockView bottomBlockView, Context context, MainMenuPanel mainMenuPanel) {
		super(bottomBlockView.owner, context);
		this.bottomBlock = bottomBlockView;
		this.owner = mainMenuPanel;
		// The child is added only now, because createContentView needs bottomBlock to be set
		// above.
		addView(createContentView(), createLayoutParams());
	}

	@Override
	public final View createContentView() {
		return this.bottomBlock.getDividerView();
	}

	@Override
	public final FrameLayout.LayoutParams createLayoutParams() {
		return BottomBlockView.createDividerParams();
	}
}
