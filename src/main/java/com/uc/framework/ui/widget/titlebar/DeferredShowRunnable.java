/*
 * Posted task that calls the address bar's notifyState with true and with the longPressed value
 * held when the task runs, not when it was posted.
 */
package com.uc.framework.ui.widget.titlebar;

final class DeferredShowRunnable implements Runnable {
    final AddressBarView owner;

    DeferredShowRunnable(AddressBarView addressBarView) {
        this.owner = addressBarView;
    }

    @Override
    public final void run() {
        this.owner.notifyState(this.owner.longPressed, true);
    }
}
