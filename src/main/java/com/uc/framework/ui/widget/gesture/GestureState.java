package com.uc.framework.ui.widget.gesture;

/**
 * The state of a window switch by gesture: how many windows there are to switch between.
 */
public class GestureState {
    public int windowCount;
    /** The last window index the gesture can reach. */
    public int lastIndex;

    /** Recomputes the reach after windowCount changed. */
    public void refresh() {
        lastIndex = Math.max(windowCount - 1, 0);
    }
}
