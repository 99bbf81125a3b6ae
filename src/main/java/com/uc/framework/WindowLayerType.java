package com.uc.framework;

/**
 * The layer a window keeps its tool bar in: BASE is the base layer under the content, EXT the
 * bar layer over it (LayoutMode NORMAL and DEFAULT).
 */
public final class WindowLayerType {
    public static final int BASE = LayoutMode.NORMAL;
    public static final int EXT = LayoutMode.DEFAULT;

    private WindowLayerType() {
    }
}
