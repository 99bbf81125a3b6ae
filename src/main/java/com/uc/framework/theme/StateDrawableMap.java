package com.uc.framework.theme;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/** A drawable that shows one of its drawables for each view state, the first match winning. */
public class StateDrawableMap extends StateListDrawable {
    /** The state sets the themed buttons use, shared once init has made them. */
    static int[] pressedState;
    static int[] emptyState;

    public StateDrawableMap() {
    }

    /** Makes the shared state sets ahead of the first themed button. */
    public static void init() {
        if (pressedState == null) {
            pressedState = new int[] {android.R.attr.state_pressed, android.R.attr.state_enabled};
            emptyState = new int[0];
        }
    }

    public final void addStateDrawable(int[] stateSet, Drawable drawable) {
        addState(stateSet, drawable);
    }

    public final void putState(int[] stateSet, Drawable drawable) {
        addState(stateSet, drawable);
    }
}
