package com.uc.framework;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.notification.NotificationObserver;

/**
 * The constructor calls the abstract createContentView and createLayoutParams before subclass
 * fields are assigned. shouldShowPoint is read only when the point draws.
 */
abstract class BlockItemBase extends FrameLayout implements NotificationObserver {
	private View pointView;
	final MainMenuPanel owner;

	protected abstract View createContentView();

	protected abstract ViewGroup.LayoutParams createLayoutParams();

	protected abstract boolean shouldShowPoint();

	public BlockItemBase(MainMenuPanel mainMenuPanel, Context context) {
		super(context);
		this.owner = mainMenuPanel;
		addView(createContentView(), createLayoutParams());
		updatePointView();
		NotificationCenter.getInstance().addObserver(this, NotificationIds.THEME_CHANGED);
	}

	private View getPointView() {
		if (this.pointView == null) {
			this.pointView = new RoundPointView(this, getContext());
		}
		return this.pointView;
	}

	public void updatePointView() {
		// The round point is attached at the right edge only once either dot is to be shown; it
		// draws only while its own item's flag (shouldShowPoint) is set.
		if (getPointView().getParent() == null && (this.owner.showLeftDot || this.owner.showRightDot)) {
			View view = getPointView();
			// Width is twice the tip radius at full height, aligned right. The parent
			// check keeps it from being added twice.
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(MainMenuPanel.getTipRadius(this.owner) * 2, FrameLayout.LayoutParams.MATCH_PARENT);
			layoutParams.gravity = Gravity.RIGHT;
			addView(view, layoutParams);
		}
		// Invalidated on every call, so a changed flag or colour redraws an already attached
		// point.
		getPointView().invalidate();
	}

	@Override
	public void notify(NotificationEvent notificationEvent) {
		if (NotificationIds.THEME_CHANGED == notificationEvent.id) {
			updatePointView();
		}
	}
}
