/*
 * Closes the "checking for updates" tip when back is released, through the controller's static
 * dismiss helper.
 */
package com.uc.browser.core.setting.controller;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** Back on the "checking for updates" tip closes it. */
final class UpgradeDialogKeyListener implements DialogInterface.OnKeyListener {
    final SettingWindowController controller;

    UpgradeDialogKeyListener(SettingWindowController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the release of back acts and returns true to consume it; the key press itself and
        // every other key fall through with false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            SettingWindowController.dismissUpgradeCheckingDialog(controller);
            return true;
        }
        return false;
    }
}
