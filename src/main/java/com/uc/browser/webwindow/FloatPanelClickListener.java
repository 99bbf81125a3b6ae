/*
 * Click handler for a window's float button. It resets the float button state and asks for the
 * download list, then hides the button when the window's control bar is a WebWindowControlBar.
 */
package com.uc.browser.webwindow;

import android.view.View;

/** A click on a window's shown float button opens the download list. */
final class FloatPanelClickListener implements View.OnClickListener {
    private final FloatButtonState animState;
    private final BrowserWindow window;

    FloatPanelClickListener(FloatButtonState animState, BrowserWindow window) {
        this.animState = animState;
        this.window = window;
    }

    @Override
    public final void onClick(View view) {
        animState.openDownloads();
        if (window.controlBar instanceof WebWindowControlBar) {
            ((WebWindowControlBar) window.controlBar).hideFloatButton();
        }
    }
}
