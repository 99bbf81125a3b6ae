/*
 * Handles a button of the mobile-network dialog: first saves the check box state under flagKey,
 * then runs the callback on the positive button or cancels it on any other.
 */
package com.uc.browser.core.download;

import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

import android.view.View;
import android.widget.CompoundButton;

import com.MelvaLor.model.SettingFlags;

/**
 * "Download over the mobile network?": yes runs the callback, no cancels it; the check box
 * ("don't ask again") is kept under flagKey.
 */
final class MobileNetworkDialogListener implements ClickInterceptor {
    final DownloadDialogHelper helper;
    final DialogCallbackRunnable callback;
    final int checkBoxId;
    final String flagKey;

    MobileNetworkDialogListener(DownloadDialogHelper helper, DialogCallbackRunnable callback, int checkBoxId, String flagKey) {
        this.helper = helper;
        this.callback = callback;
        this.checkBoxId = checkBoxId;
        this.flagKey = flagKey;
    }

    @Override
    public final boolean onButtonClick(BaseDialog dialog, int id) {
        View box = dialog.findViewById(checkBoxId);
        // The flag is written on every button, so an unticked or missing box stores false, and the
        // value is saved before the callback can act on it.
        SettingFlags.setBoolean(flagKey, box instanceof CompoundButton && ((CompoundButton) box).isChecked());
        // Any id other than the positive button, such as a neutral one, counts as a cancel.
        if (id == BaseDialog.positiveButtonId) {
            callback.run();
        } else {
            callback.onCancel();
        }
        return false;
    }
}
