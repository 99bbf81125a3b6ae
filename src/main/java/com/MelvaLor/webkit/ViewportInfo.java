package com.MelvaLor.webkit;

import android.graphics.Point;

/**
 * The layout viewport a page asked for, in CSS pixels.
 */
final class ViewportInfo {
    final Point viewportSize = new Point();
}
