/*
 * Stacks a centred icon image and a same-sized mask view in one frame, and gives it a pressed
 * look: a touch down puts the click-mask image on the mask, and lifting or cancelling removes it.
 * The icon is added first, so the mask is drawn over it, and both children are created lazily on
 * first use.
 */
package com.uc.framework;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

final class AvatarFrameView extends FrameLayout {
	private ImageView iconView;
	private View maskView;
	final MainMenuPanel owner;

	public AvatarFrameView(MainMenuPanel mainMenuPanel, Context context) {
		super(context);
		this.owner = mainMenuPanel;
		addView(getIconView(), createMatchParams());
		addView(getMaskView(), createMatchParams());
	}

	@Override
	public final boolean onTouchEvent(MotionEvent motionEvent) {
		// Actions 0, 1 and 3 are MotionEvent's DOWN, UP and CANCEL. Moves leave the mask as it is,
		// and the event always goes on to the base handler so clicks still fire.
		switch (motionEvent.getAction()) {
			case 0:
				getMaskView().setBackgroundDrawable(ThemeDrawables.getDrawable("mainmenu_avatar_click_mask.png"));
				break;
			case 1:
			case 3:
				getMaskView().setBackgroundDrawable(null);
				break;
		}
		return super.onTouchEvent(motionEvent);
	}

	private static FrameLayout.LayoutParams createMatchParams() {
		return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
	}

	private View getMaskView() {
		if (this.maskView == null) {
			this.maskView = new View(getContext());
		}
		return this.maskView;
	}

	final ImageView getIconView() {
		if (this.iconView == null) {
			this.iconView = new ImageView(getContext());
			this.iconView.setScaleType(ImageView.ScaleType.CENTER);
		}
		return this.iconView;
	}
}
