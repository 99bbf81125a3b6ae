/*
 * Ends a pending add-on request from its dialog; events other than 9508093 are ignored and leave
 * the request open.
 */
package com.uc.browser.doodle;

import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.LifecycleListener;

/**
 * On event 9508093 it reports -1 and clears addonPending, ending the add-on flow.
 */
final class AddonCancelListener implements LifecycleListener {
    final FileChooserController owner;

    AddonCancelListener(FileChooserController fileChooserController) {
        this.owner = fileChooserController;
    }

    @Override
    public final void onDialogEvent(BaseDialog baseDialog, int event) {
        if (event == 9508093) {
            this.owner.callback.onResult(-1, null);
            // Cleared so a later return to the foreground does not report a second -1.
            this.owner.addonPending = false;
        }
    }
}
