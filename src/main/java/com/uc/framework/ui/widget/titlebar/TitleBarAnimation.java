package com.uc.framework.ui.widget.titlebar;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Slides a floating title bar between two top offsets; offset is where it is at the moment.
 */
public class TitleBarAnimation extends Animation {
    private final int from;
    private final int to;
    /** The bar's offset at the current time of the animation. */
    public int offset;

    public TitleBarAnimation(int from, int to, long duration) {
        this.from = from;
        this.to = to;
        this.offset = from;
        setDuration(duration);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        offset = from + (int) ((to - from) * interpolatedTime);
        t.getMatrix().setTranslate(0, offset - from);
    }
}
