package com.uc.framework.ui.widget.gesture;

/**
 * Follows a window switch by gesture: the state and the window the gesture is on.
 */
public class GestureHandler {
    public final GestureState state = new GestureState();
    public int currentIndex;
}
