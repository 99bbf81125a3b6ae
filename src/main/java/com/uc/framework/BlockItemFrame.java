/*
 * Base frame for bottom-block cells. It tints itself with the theme's click-mask colour while
 * pressed and clears the background when the touch ends or is cancelled.
 */
package com.uc.framework;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

abstract class BlockItemFrame extends FrameLayout {
	final MainMenuPanel owner;

	// Subclasses add their content view themselves once their own fields are set.
	public BlockItemFrame(MainMenuPanel mainMenuPanel, Context context) {
		super(context);
		this.owner = mainMenuPanel;
	}

	public abstract View createContentView();

	public abstract FrameLayout.LayoutParams createLayoutParams();

	@Override
	public boolean onTouchEvent(MotionEvent motionEvent) {
		switch (motionEvent.getAction()) {
			case 0:
				// A disabled cell gets no tint on touch down, but UP and CANCEL clear the
				// background either way.
				if (isEnabled()) {
					setBackgroundColor(MainMenuPanel.getThemeColor("mainmenu_bottom_block_item_click_mask"));
					break;
				}
				break;
			case 1:
			case 3:
				setBackgroundDrawable(null);
				break;
		}
		return super.onTouchEvent(motionEvent);
	}
}
