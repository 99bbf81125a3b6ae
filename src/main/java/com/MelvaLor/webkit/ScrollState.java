package com.MelvaLor.webkit;

/**
 * The scroll offset and scale of a software-drawn zoom frame, read by the draw code.
 */
final class ScrollState {
    final ZoomController controller;
    int x;
    int y;
    float scale;
    float factor;

    ScrollState(ZoomController controller) {
        this.controller = controller;
    }

    void reset() {
        x = 0;
        y = 0;
        scale = 0;
        factor = 0;
    }
}
