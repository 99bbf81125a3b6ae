/*
 * Converts a touch stream into drag deltas and one fling velocity. A move counts only once its
 * distance from the last recorded point reaches the touch slop. After that, each move reports its
 * delta and becomes the new reference point. On lift, the tracked velocity must reach the system
 * minimum fling velocity before onFling is called.
 */
package com.uc.browser.business.picview.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * Turns raw touches into drag deltas and fling velocities for the DragFlingListener set through
 * setListener. It never reports itself as flinging; the fling runs elsewhere.
 */
public class DragFlingDetector implements GestureListener {
	
	protected DragFlingListener listener;
	
	@Override
	public final void setListener(DragFlingListener listener) {
		this.listener = listener;
	}
	final float minFlingVelocity;
	final float touchSlop;
	float getEventX(MotionEvent motionEvent) {
		return motionEvent.getX();
	}
	float getEventY(MotionEvent motionEvent) {
		return motionEvent.getY();
	}
	public DragFlingDetector(Context context) {
		ViewConfiguration configuration = ViewConfiguration.get(context);
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		touchSlop = configuration.getScaledTouchSlop();
	}
	@Override
	public boolean isFlinging() {
		return false;
	}
	private VelocityTracker velocityTracker;
	float lastX;
	float lastY;
	private boolean isDragging;
	@Override
	public boolean onTouchEvent(MotionEvent motionEvent) {
		// Switches on the full action, so secondary-pointer down and up events, which carry
		// pointer index bits, match no case and only return true.
		switch (motionEvent.getAction()) {
		case 0:
			velocityTracker = VelocityTracker.obtain();
			if (velocityTracker != null) {
				velocityTracker.addMovement(motionEvent);
			}
			lastX = getEventX(motionEvent);
			lastY = getEventY(motionEvent);
			isDragging = false;
			break;
		case 2:
			float x = getEventX(motionEvent);
			float y = getEventY(motionEvent);
			// Until dragging starts, lastX and lastY stay at the down point, so the first onDrag
			// carries the whole distance moved, slop included. With a slop of 8, a move of 6,8
			// gives a distance of 10 and reports onDrag(6, 8).
			float dx = x - lastX;
			float dy = y - lastY;
			// dragging starts once the pointer has moved past the touch slop
			if (!isDragging) {
				isDragging = Math.sqrt(dx * dx + dy
						* dy) >= touchSlop;
			}
			if (isDragging) {
				listener.onDrag(dx, dy);
				lastX = x;
				lastY = y;
				if (velocityTracker != null) {
					velocityTracker.addMovement(motionEvent);
				}
			}
			break;
		case 3:
			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			break;
		case 1:
			if (isDragging && velocityTracker != null) {
				lastX = getEventX(motionEvent);
				lastY = getEventY(motionEvent);
				velocityTracker.addMovement(motionEvent);
				// A unit of 1000 gives pixels per second. Both velocities reach onFling with their
				// signs reversed.
				velocityTracker.computeCurrentVelocity(1000);
				float xVelocity = velocityTracker.getXVelocity();
				float yVelocity = velocityTracker.getYVelocity();
				if (Math.max(Math.abs(xVelocity), Math.abs(yVelocity)) >= minFlingVelocity) {
					listener.onFling(-xVelocity, -yVelocity);
				}
			}
			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
		default:
			
		}
		return true;
	}
}
