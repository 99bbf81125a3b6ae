package com.uc.framework;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The top layer of the window stack's root, where animations that cross windows are drawn.
 */
public class AnimationLayer extends FrameLayout {
    public AnimationLayer(Context context) {
        super(context);
        setWillNotDraw(true);
    }
}
