package com.uc.framework.ui.widget.titlebar;

/**
 * Posted when the address input is touched: if the touch lasts the long press time, the bar
 * performs its long click.
 */
final class LongPressRunnable implements Runnable {
    final AddressBarView view;

    LongPressRunnable(AddressBarView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.performLongClick();
    }
}
