package com.uc.framework;

/**
 * The state the window stack last handed to its current window (see WindowStackManager).
 */
public final class FrameworkState {
    public static volatile byte currentState;

    private FrameworkState() {
    }
}
