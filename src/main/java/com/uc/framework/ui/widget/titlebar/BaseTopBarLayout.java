package com.uc.framework.ui.widget.titlebar;

import android.content.Context;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.MelvaLor.Row.R;

/**
 * A bar at the top of a window that the page's scroll can push up out of sight: offset runs from
 * 0 (shown) to minus the bar's height (hidden). While the user drags, the offset is only kept;
 * commitOffset applies it.
 */
public class BaseTopBarLayout extends FrameLayout {
    /** The top offset of the bar, 0 or less. */
    public int offset;
    /** The user drags the bar; the offset is applied by commitOffset. */
    public boolean dragging;
    protected int barHeight;

    public BaseTopBarLayout(Context context) {
        super(context);
        barHeight = (int) context.getResources().getDimension(R.dimen.address_bar_height);
    }

    public int getBarHeight() {
        return barHeight;
    }

    /** Moves the bar to the offset, kept between minus the bar's height and 0. */
    public void setOffset(int newOffset) {
        offset = Math.min(Math.max(newOffset, -barHeight), 0);
        if (dragging) {
            return;
        }
        applyOffset();
    }

    public void setBarTop(int top) {
        setOffset(top);
    }

    /** Ends a drag and puts the bar at the offset kept. */
    public void commitOffset() {
        dragging = false;
        applyOffset();
    }

    private void applyOffset() {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params instanceof MarginLayoutParams) {
            MarginLayoutParams margins = (MarginLayoutParams) params;
            if (margins.topMargin != offset) {
                margins.topMargin = offset;
                setLayoutParams(margins);
            }
        } else {
            offsetTopAndBottom(offset - getTop());
        }
        onTopOffsetChanged(offset);
    }

    /** The bar's top moved; subclasses keep what hangs under it in place. */
    public void onTopOffsetChanged(int top) {
    }

    public boolean isAnimating() {
        Animation animation = getAnimation();
        return animation != null && animation.hasStarted() && !animation.hasEnded();
    }
}
