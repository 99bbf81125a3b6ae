/*
 * Thin adapter that runs ScrollerWrapper's fling calls on an android.widget.Scroller.
 */
package com.uc.browser.business.picview.scroll;

import android.content.Context;
import android.widget.Scroller;

public final class FlingScroller extends ScrollerWrapper {
	private Scroller scroller;
	public FlingScroller(Context context) {
		scroller = new Scroller(context);
	}
	@Override
	public final boolean isFlinging() {
		// computeScrollOffset advances the animation to the current time, so each call also
		// refreshes getCurrX and getCurrY. It returns false once the fling has ended.
		return scroller.computeScrollOffset();
	}
	@Override
	public final void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
		scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
	}
	@Override
	public final void stopFling() {
		scroller.forceFinished(true);
	}
	@Override
	public final boolean isFinished() {
		return scroller.isFinished();
	}
	@Override
	public final int getCurrX() {
		return scroller.getCurrX();
	}
	@Override
	public final int getCurrY() {
		return scroller.getCurrY();
	}
}
