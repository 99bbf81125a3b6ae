package com.uc.browser.core.guide;

/** Shows the intro guide once the current window has laid out. */
final class ShowGuideRunnable implements Runnable {
    final GuideController controller;

    ShowGuideRunnable(GuideController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        controller.showGuideView();
    }
}
