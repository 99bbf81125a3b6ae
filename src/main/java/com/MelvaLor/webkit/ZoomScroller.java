package com.MelvaLor.webkit;

import android.widget.Scroller;

/**
 * The scroll animation that goes with a zoom; made on first use, since the controller makes this
 * before it knows its web view.
 */
final class ZoomScroller {
    final ZoomController controller;
    private Scroller scroller;

    ZoomScroller(ZoomController controller) {
        this.controller = controller;
    }

    Scroller get() {
        if (scroller == null) {
            scroller = new Scroller(controller.webView.getContext());
        }
        return scroller;
    }

    boolean isActive() {
        return scroller != null && !scroller.isFinished();
    }
}
