/*
 * Wraps a GuideController so that running it calls showGuideView, which lets the call be posted or
 * delayed.
 */
package com.uc.browser.core.guide;

final class GuideStepRunnable implements Runnable {
    final GuideController window;

    GuideStepRunnable(GuideController controller) {
        this.window = controller;
    }

    @Override
    public final void run() {
        window.showGuideView();
    }
}
