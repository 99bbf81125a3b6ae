package com.MelvaLor.webkit;

/**
 * Runs after the web view changed size: a page shown in overview is fitted to the new width again,
 * and a narrower text wrap is applied again when the width changed.
 */
final class DelayedZoomTask implements Runnable {
    final ZoomController controller;
    final boolean widthChanged;
    final boolean inOverview;
    final boolean narrower;

    DelayedZoomTask(ZoomController controller, boolean widthChanged, boolean inOverview, boolean narrower) {
        this.controller = controller;
        this.widthChanged = widthChanged;
        this.inOverview = inOverview;
        this.narrower = narrower;
    }

    @Override
    public void run() {
        if (inOverview) {
            controller.resetZoom();
        } else if (widthChanged) {
            controller.applyScale(narrower);
        }
    }
}
