package com.uc.browser.core.upgrade;

/** Checks whether the Flash player is installed. */
final class FlashCheckTask implements Runnable {
    final FlashUpgradeHelper helper;

    FlashCheckTask(FlashUpgradeHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void run() {
        helper.checkInstalled();
    }
}
