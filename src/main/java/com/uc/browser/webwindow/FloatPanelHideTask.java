package com.uc.browser.webwindow;

/** Hides the float download button of a window when its 3 s on screen are over. */
final class FloatPanelHideTask implements Runnable {
    private final FloatButtonState animState;
    private final BrowserWindow window;
    private final int type;

    FloatPanelHideTask(FloatButtonState animState, BrowserWindow window, int type) {
        this.animState = animState;
        this.window = window;
        this.type = type;
    }

    @Override
    public final void run() {
        if (window.controlBar instanceof WebWindowControlBar) {
            WebWindowControlBar bar = (WebWindowControlBar) window.controlBar;
            // A button of another type shown since then has its own hide task.
            if (bar.floatButton != null && Integer.valueOf(type).equals(bar.floatButton.getTag())) {
                bar.hideFloatButton();
            }
        }
        if (animState.hideTask == this) {
            animState.hideTask = null;
            animState.playMode.stop();
        }
    }
}
