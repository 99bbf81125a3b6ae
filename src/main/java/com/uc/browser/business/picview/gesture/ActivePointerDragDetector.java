/*
 * Keeps one active pointer during multi-touch so DragFlingDetector's drag and fling math reads
 * only that pointer. onTouchEvent updates the pointer id and index before it passes the event to
 * the parent.
 */
package com.uc.browser.business.picview.gesture;

import android.content.Context;
import android.view.MotionEvent;

import com.uc.base.util.assistant.ErrorReporter;

public class ActivePointerDragDetector extends DragFlingDetector {
	private int activePointerId = -1;
	private int activePointerIndex = 0;
	@Override
	final float getEventX(MotionEvent motionEvent) {
		try {
			return motionEvent.getX(activePointerIndex);
		} catch (Exception e) {
			ErrorReporter.reportCaughtException();
			return motionEvent.getX();
		}
	}
	@Override
	final float getEventY(MotionEvent motionEvent) {
		try {
			return motionEvent.getY(activePointerIndex);
		} catch (Exception e) {
			ErrorReporter.reportCaughtException();
			return motionEvent.getY();
		}
	}
	public ActivePointerDragDetector(Context context) {
		super(context);
	}
	@Override
	public boolean onTouchEvent(MotionEvent motionEvent) {
		switch (motionEvent.getAction() & 255) {
		case 0:
			activePointerId = motionEvent.getPointerId(0);
			break;
		case 6:
			// the active pointer went up: continue with the other one
			int pointerIndex = (motionEvent.getAction() & 65280) >> 8;
			if (motionEvent.getPointerId(pointerIndex) != activePointerId) {
				break;
			}
			// Assumes the remaining pointer is at index 0 or 1. Moving lastX and lastY to it keeps
			// the next drag delta from jumping by the gap between the fingers.
			int newPointerIndex = pointerIndex == 0 ? 1 : 0;
			activePointerId = motionEvent.getPointerId(newPointerIndex);
			lastX = motionEvent.getX(newPointerIndex);
			lastY = motionEvent.getY(newPointerIndex);
			break;
		case 1:
		case 3:
			activePointerId = -1;
		case 2:
		case 4:
		case 5:
			
		}
		// Looked up again on every event, because pointer indices shift as fingers go down and up.
		activePointerIndex = motionEvent.findPointerIndex(activePointerId != -1 ? activePointerId : 0);
		return super.onTouchEvent(motionEvent);
	}
}
