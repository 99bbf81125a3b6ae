package com.uc.framework.ui.widget.titlebar;

/**
 * Posted when the search input is set up in portrait: the keyboard opens when the window asks
 * for it.
 */
final class PortraitInitRunnable implements Runnable {
    final SuperSearchInputView inputView;

    PortraitInitRunnable(SuperSearchInputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public void run() {
        if (inputView.autoShowKeyboard) {
            inputView.showInput();
        }
    }
}
