package com.uc.browser.webwindow.gallery;

import android.view.View;

import com.uc.framework.AbstractContainer;
import com.uc.framework.WindowStackManager;

/**
 * The windows the pager swipes between, as the stack of the window manager holds them.
 */
final class WindowContent {
    final WindowStackManager windows;

    WindowContent(WindowStackManager windows) {
        this.windows = windows;
    }

    /** The window shown now. */
    final AbstractContainer getCurrent() {
        return this.windows.getCurrentWindow();
    }

    /** The index of the window shown now. */
    final int getCount() {
        return this.windows.getCurrentIndex();
    }

    final int size() {
        return this.windows.getWindowCount();
    }

    final AbstractContainer get(int index) {
        return this.windows.getWindowAt(index);
    }

    /** Puts a view over the windows. */
    final void addView(View view) {
        this.windows.getContentLayer().addView(view);
    }
}
