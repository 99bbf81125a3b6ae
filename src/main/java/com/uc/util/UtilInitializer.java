package com.uc.util;

/**
 * Sets up the utilities once the native libraries are registered: bitmaps larger than a quarter
 * of the heap are refused instead of running the process out of memory.
 */
public final class UtilInitializer {
    private UtilInitializer() {
    }

    public static void init() {
        BitmapUtils.maxBytes = Runtime.getRuntime().maxMemory() / 4;
    }
}
