package com.uc.framework;

/**
 * Where a window keeps its tool bar. NORMAL (also BASE_LAYER, INLINE) lays it out in the base layer
 * below the content; DEFAULT floats it in the bar layer over the content, which keeps clear of it
 * by a margin.
 */
public final class LayoutMode {
    public static final int NORMAL = 0;
    public static final int BASE_LAYER = NORMAL;
    public static final int INLINE = NORMAL;
    public static final int DEFAULT = 1;

    private LayoutMode() {
    }
}
