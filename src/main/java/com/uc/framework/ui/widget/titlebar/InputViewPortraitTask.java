package com.uc.framework.ui.widget.titlebar;

/**
 * Posted when the address input shows in portrait: the window lays itself out again for the
 * portrait keyboard and keeps the field focused.
 */
final class InputViewPortraitTask implements Runnable {
    final SearchInputView inputView;

    InputViewPortraitTask(SearchInputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public void run() {
        inputView.requestLayout();
        inputView.inputBar.editText.requestFocus();
    }
}
