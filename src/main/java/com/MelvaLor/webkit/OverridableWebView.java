/*
 * Routes each overridable view callback to an installed override object when one is set, and
 * otherwise to the inherited web view behaviour. The callbacks cover scrolling, configuration and
 * visibility changes, touch dispatch, drawing, destroy, visibility and layout requests, and
 * over-scroll. The matching super-prefixed methods call the inherited implementation directly, so
 * an override object can run the default behaviour from inside its own handler without coming back
 * into itself. Setting the override to null restores the default path.
 */
package com.MelvaLor.webkit;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.MelvaLor.Public.Interface.IWebViewU3Override;

public final class OverridableWebView extends WebViewEx{
	/**
	 * Null by default, so a newly built view behaves exactly like its parent class.
	 */
	private IWebViewU3Override overrideObject = null;
	public OverridableWebView(Context context) {
		super(context);
	}
	@Override
	public final void setOverrideObject(IWebViewU3Override object) {
		this.overrideObject = object;
	}
	@Override
	public final IWebViewU3Override getOverrideObject() {
		return overrideObject;
	}
	@Override
	public final void computeScroll() {
		// Checked on every call, so the override can be swapped or removed at any time without
		// extra bookkeeping.
		if (overrideObject == null) {
			superComputeScroll();
		}
		else {
			overrideObject.computeScroll();
		}
	}
	@Override
	public final void onConfigurationChanged(Configuration newConfig) {
		if (overrideObject == null) {
			superOnConfigurationChanged(newConfig);
		}
		else {
			overrideObject.onConfigurationChanged(newConfig);
		}
	}
	@Override
	public final void onVisibilityChanged(View changedView, int visibility) {
		if (overrideObject == null) {
			superOnVisibilityChanged(changedView, visibility);
		}
		else {
			overrideObject.onVisibilityChanged(changedView, visibility);
		}
	}
	@Override
	public final void onScrollChanged(int l, int t, int oldl, int oldt) {
		if (overrideObject == null) {
			superOnScrollChanged(l, t, oldl, oldt);
		}
		else {
			overrideObject.onScrollChanged(l, t, oldl, oldt);
		}
	}
	@Override
	public final boolean dispatchTouchEvent(MotionEvent ev) {
		if (overrideObject == null) {
			return superDispatchTouchEvent(ev);
		}
		else {
			return overrideObject.dispatchTouchEvent(ev);
		}
	}
	@Override
	public final void draw(Canvas canvas) {
		if (overrideObject == null) {
			superDraw(canvas);
		}
		else {
			overrideObject.draw(canvas);
		}
	}
	@Override
	public final void destroy() {
		if (overrideObject == null) {
			superDestroy();
		}
		else {
			overrideObject.destroy();
		}
	}
	@Override
	public final void setVisibility(int visibility) {
		if (overrideObject == null) {
			superSetVisibility(visibility);
		}
		else {
			overrideObject.setVisibility(visibility);
		}
	}
	@Override
	public final void requestLayout() {
		if (overrideObject == null) {
			superRequestLayout();
		}
		else {
			overrideObject.requestLayout();
		}
	}
	@Override
	public final void superComputeScroll() {
		super.computeScroll();
	}
	@Override
	public final void superOnConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	@Override
	public final void superOnVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
	}
	@Override
	public final void superOnScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
	}
	@Override
	public final boolean superDispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}
	@Override
	public final void superDraw(Canvas canvas) {
		super.draw(canvas);
	}
	@Override
	public final void superDestroy() {
		super.destroy();
	}
	@Override
	public final void superSetVisibility(int visibility) {
		super.setVisibility(visibility);
	}
	@Override
	public final void superRequestLayout() {
		super.requestLayout();
	}
	@Override
	public final boolean superOverScrollBy(int deltaX, int deltaY, int scrollX,
			int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX,
			int maxOverScrollY, boolean isTouchEvent) {
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
	}
	@Override
	public final boolean overScrollBy(int deltaX, int deltaY, int scrollX,
			int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX,
			int maxOverScrollY, boolean isTouchEvent) {

		if (overrideObject == null) {
			return superOverScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
		}
		else {
			return overrideObject.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
		}
	}
}
