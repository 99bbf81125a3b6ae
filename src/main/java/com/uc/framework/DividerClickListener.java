/*
 * Passes a click to the listener of the bottom block's owner as a divider click; if no listener is
 * set, the click is dropped.
 */
package com.uc.framework;

import android.view.View;

final class DividerClickListener implements View.OnClickListener {
	final BottomBlockView bottomBlock;
	final MainMenuPanel owner;

	DividerClickListener(BottomBlockView bottomBlockView, MainMenuPanel mainMenuPanel) {
		this.bottomBlock = bottomBlockView;
		this.owner = mainMenuPanel;
	}

	@Override
	public final void onClick(View view) {
		if (this.bottomBlock.owner.listener != null) {
			this.bottomBlock.owner.listener.onDividerItemClick();
		}
	}
}
