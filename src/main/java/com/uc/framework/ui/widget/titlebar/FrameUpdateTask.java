/*
 * Runnable that invalidates a WebProgressBar, so its next draw advances and reschedules the
 * animation.
 */
package com.uc.framework.ui.widget.titlebar;

final class FrameUpdateTask implements Runnable {
    final WebProgressBar bar;

    FrameUpdateTask(WebProgressBar webProgressBar) {
        bar = webProgressBar;
    }

    @Override
    public final void run() {
        bar.invalidate();
    }
}
