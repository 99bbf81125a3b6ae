/*
 * Base for full-screen guide containers. The constructor stores the window listener as the guide
 * host and removes the title bar, tool bar, swipe gestures and key events, so subclasses only fill
 * the content layer. Every draw, measure, layout, touch and key dispatch first sets the inherited
 * drawState to 1 and then passes the call to the container.
 */
package com.uc.browser.core.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.uc.framework.AbstractContainer;
import com.uc.framework.LayoutMode;
import com.uc.framework.BaseWindowEventListener;

public class GuideBaseView extends AbstractContainer {
    public GuideHost host;

    public GuideBaseView(final Context context, final BaseWindowEventListener listener) {
		super(context, listener, LayoutMode.DEFAULT);
        // The listener must also implement GuideHost, or this cast throws ClassCastException;
        // subclasses call host to confirm or dismiss the guide.
        this.host = (GuideHost) listener;
		this.hideTitleBar();
		this.hideToolBar();
		this.setSwipeGestureEnabled(false);
        this.setKeyEventEnabled(false);
	}

	@Override
    public void draw(final Canvas canvas) {
        super.drawState = 1;
        super.draw(canvas);
	}

	@Override
    protected void dispatchDraw(final Canvas canvas) {
        super.drawState = 1;
        super.dispatchDraw(canvas);
	}

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        super.drawState = 1;
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        super.drawState = 1;
        return super.dispatchKeyEvent(event);
    }

	@Override
    protected void onMeasure(final int n, final int n2) {
        super.drawState = 1;
        super.onMeasure(n, n2);
	}

	@Override
    protected void onLayout(final boolean b, final int n, final int n2, final int n3, final int n4) {
        super.drawState = 1;
        super.onLayout(b, n, n2, n3, n4);
	}

}
