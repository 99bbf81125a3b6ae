package com.uc.framework.ui.widget.titlebar;

/**
 * The watchdog of a mode switch: if the switch's animation has not ended in time, it is ended
 * here and the switch is reported.
 */
final class AnimationTimeoutRunnable implements Runnable {
    final AddressBarView view;

    AnimationTimeoutRunnable(AddressBarView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.finishAnimation();
        view.notifyState(view.longPressed, true);
        view.invalidate();
    }
}
