package com.uc.browser.core.upgrade;

/** Stores whether Flash content loads only on Wi-Fi. */
final class FlashSettingTask implements Runnable {
    final FlashUpgradeHelper helper;
    final boolean onlyWifi;

    FlashSettingTask(FlashUpgradeHelper helper, boolean onlyWifi) {
        this.helper = helper;
        this.onlyWifi = onlyWifi;
    }

    @Override
    public final void run() {
        helper.setOnlyWifi(onlyWifi);
    }
}
