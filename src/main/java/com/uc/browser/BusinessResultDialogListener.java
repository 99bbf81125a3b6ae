/*
 * Routes the dialog's clicks by the two button ids fixed at construction, and dismisses the dialog
 * itself for either one.
 */
package com.uc.browser;

import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

/**
 * The dialog after a failed business request: retryId asks again (message 1061), cancelId closes
 * the dialog.
 */
final class BusinessResultDialogListener implements ClickInterceptor {
    final BrowserController owner;
    final int retryId;
    final int cancelId;

    BusinessResultDialogListener(BrowserController owner, int retryId, int cancelId) {
        this.owner = owner;
        this.retryId = retryId;
        this.cancelId = cancelId;
    }

    @Override
    public final boolean onButtonClick(BaseDialog dialog, int buttonId) {
        // Retry is checked first, so if both ids were equal a click would retry rather than
        // cancel.
        if (buttonId == this.retryId) {
            dialog.dismiss();
            // The dialog is dismissed before message 1061 goes out through the controller's
            // dispatcher with no delay.
            this.owner.mDispatcher.sendMessageDelayed(1061, 0L);
            return true;
        }
        if (buttonId == this.cancelId) {
            dialog.dismiss();
            return true;
        }
        // Any other button id returns false, so the click is not taken here.
        return false;
    }
}
