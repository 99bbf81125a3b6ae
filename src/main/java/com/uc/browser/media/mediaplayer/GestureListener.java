/*
 * Takes each scroll from a gesture detector, measures the drag from the gesture's first touch, and
 * passes it to the controller's seek, brightness or volume handler along with the control bar's
 * size. The kind of drag comes from the controller's mode field, which is read here but never
 * written. While that field is idle, the kind is picked on every scroll and kept only in a local.
 */
package com.uc.browser.media.mediaplayer;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns a drag over the full-screen video into the gesture controller's seek, brightness or
 * volume change. The kind of drag is fixed by its first move.
 */
final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    final GestureController controller;

    GestureListener(GestureController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Claiming the down event lets the view go on receiving the rest of the gesture, so the
        // scrolls reach onScroll.
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent start, MotionEvent current, float distanceX, float distanceY) {
        // Either event may arrive null, and the scroll is then left unhandled.
        if (start == null || current == null) {
            return false;
        }
        int width = controller.controlBar.getWidth();
        int height = controller.controlBar.getHeight();
        float dx = current.getX() - start.getX();
        // The sign is flipped so an upward drag is positive: a start y of 500 and a current y of
        // 300 give dy 200.
        float dy = start.getY() - current.getY();
        int mode = controller.mode;
        if (mode == GestureController.MODE_IDLE) {
            // A tie goes to seeking, so dx 30 with dy -30 seeks.
            if (Math.abs(dx) >= Math.abs(dy)) {
                mode = GestureController.MODE_FORWARD;
            } else {
                // The touch's starting half decides the kind: on a bar 1080 wide, a start at x 400
                // is below 540, so it sets brightness.
                mode = start.getX() < width / 2f ? GestureController.MODE_BRIGHTNESS : GestureController.MODE_VOLUME;
            }
        }
        if (mode == GestureController.MODE_FORWARD || mode == GestureController.MODE_BACKWARD) {
            controller.onSeekDrag(dx, width);
        } else if (mode == GestureController.MODE_BRIGHTNESS) {
            controller.onBrightnessDrag(dy, height);
        } else {
            // Any other mode, volume included, ends up here.
            controller.onVolumeDrag(dy, height);
        }
        return true;
    }
}
