package com.MelvaLor.webkit;

import android.graphics.Point;

/**
 * Where a focus zoom goes: the content point to show, the scale, and whether to zoom and scroll.
 */
final class ZoomTarget {
    final FocusZoomController controller;
    final Point point = new Point();
    float scale;
    boolean needsZoom;
    boolean scrollOnApply;

    ZoomTarget(FocusZoomController controller) {
        this.controller = controller;
    }
}
