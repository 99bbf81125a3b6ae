package com.uc.browser.core.setting.controller;

/** The "checking for updates" tip has shown long enough: it goes and the check is asked for. */
final class UpgradeCheckTimeoutTask implements Runnable {
    final SettingWindowController controller;

    UpgradeCheckTimeoutTask(SettingWindowController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        // Only a tip still showing asks for the check; one closed with back has cancelled it.
        if (controller.mTipDialog != null) {
            SettingWindowController.dismissUpgradeCheckingDialog(controller);
            SettingWindowController.requestUpgradeCheck(controller);
        }
    }
}
