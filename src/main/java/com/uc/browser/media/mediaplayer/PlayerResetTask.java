/*
 * Runnable built by PeriodicTaskProvider: it first resets the player's control view and then hides
 * its controls.
 */
package com.uc.browser.media.mediaplayer;

final class PlayerResetTask implements Runnable {
    final PeriodicTaskProvider provider;

    PlayerResetTask(PeriodicTaskProvider periodicTask) {
        this.provider = periodicTask;
    }

    @Override
    public final void run() {
        this.provider.player.getControlView().resetControls();
        this.provider.player.getControlView().setControlsVisible(false);
    }
}
