/*
 * Posted 2000 ms after the swipe guide appears; it runs the owner's slide-out animation.
 */
package com.uc.browser.core.guide;

final class HideSwipeGuideRunnable implements Runnable {
    final WindowSwipeGuideView owner;

    HideSwipeGuideRunnable(WindowSwipeGuideView windowSwipeGuideView) {
        this.owner = windowSwipeGuideView;
    }

    @Override
    public final void run() {
        WindowSwipeGuideView.playHideAnimation(owner);
    }
}
