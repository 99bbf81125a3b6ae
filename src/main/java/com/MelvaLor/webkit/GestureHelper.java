/*
 * Each helper builds its own detector with the web view's context, and the detector only calls
 * back for the touch events it is fed. A gesture marks the controller as user-zooming and saves
 * its scale. Each step then zooms around the fingers' focus, and the end clears the flag and calls
 * restoreScale.
 */
package com.MelvaLor.webkit;

import android.view.ScaleGestureDetector;

/**
 * Turns two-finger gestures on the web view into zooms of its controller: the scale follows the
 * fingers around their focus point.
 */
final class GestureHelper extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final ZoomController controller;
    final ScaleGestureDetector detector;

    GestureHelper(ZoomController controller) {
        this.controller = controller;
        this.detector = new ScaleGestureDetector(controller.webView.getContext(), this);
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        controller.isUserZooming = true;
        controller.saveScale(controller.getScale());
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        controller.setPivot(detector.getFocusX(), detector.getFocusY());
        // getScaleFactor is the change since the previous scale event, so it is applied to the
        // controller's current scale and not to the scale saved at the start.
        controller.zoomToScale(controller.getScale() * detector.getScaleFactor(), false, false);
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        controller.isUserZooming = false;
        controller.restoreScale();
    }
}
