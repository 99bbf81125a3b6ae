/*
 * Posted task that asks the input view's callback to show the panel when it runs. The callback
 * must be set by then.
 */
package com.uc.framework.ui.widget.titlebar;

final class ClearInputRunnable implements Runnable {
    final SuperSearchInputView inputView;

    ClearInputRunnable(SuperSearchInputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public final void run() {
        this.inputView.callback.showPanel();
    }
}
