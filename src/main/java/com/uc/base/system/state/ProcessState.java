package com.uc.base.system.state;

/**
 * The life state of the browser process.
 */
public final class ProcessState {
    /** Set while the browser is exiting. */
    public static boolean exiting;
    /** Set while the main activity runs. */
    public static boolean running;
    /** Bits of what happened in this process: 2 the main activity was paused. */
    public static int launchFlags;

    private ProcessState() {
    }
}
