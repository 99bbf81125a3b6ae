/*
 * Runs the confirm action when the dialog's positive button is pressed and then dismisses the
 * dialog, whichever button was pressed.
 */
package com.uc.browser.business.filemanager;

import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

final class ConfirmDialogListener implements ClickInterceptor {
    final Runnable onConfirm;
    final Runnable onCancel;

    /**
     * Only the confirm action is set here, and the cancel action stays null.
     */
    ConfirmDialogListener(Runnable runnable) {
        this.onConfirm = runnable;
        this.onCancel = null;
    }

    @Override
    public final boolean onDialogButton(BaseDialog baseDialog, int buttonId) {
        if (buttonId == BaseDialog.positiveButtonId) {
            if (this.onConfirm != null) {
                this.onConfirm.run();
            }
        } else if (this.onCancel != null) {
            this.onCancel.run();
        }
        // Dismisses after every button, even when the matching runnable is null.
        baseDialog.dismiss();
        return false;
    }
}
