/*
 * Watches the chooser dialog's lifecycle and, on one specific event code, reports a cancellation
 * unless a picker was just launched from the dialog.
 */
package com.uc.browser.doodle;

import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.LifecycleListener;

final class ChooserDismissListener implements LifecycleListener {
    final FileChooserController owner;

    ChooserDismissListener(FileChooserController fileChooserController) {
        this.owner = fileChooserController;
    }

    @Override
    public final void onDialogEvent(BaseDialog baseDialog, int event) {
        // The picker-opening methods set launchingPicker before the dialog closes, so a pick is
        // not mistaken for a cancel; the flag is reset here for the next dialog.
        if (event == 9507094) {
            if (!this.owner.launchingPicker) {
                this.owner.callback.onResult(-1, null);
            }
            this.owner.launchingPicker = false;
        }
    }
}
