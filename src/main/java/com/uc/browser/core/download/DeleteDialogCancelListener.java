/*
 * Click handler for declining the delete confirmation. It ignores which button was pressed, does
 * nothing, and returns false for every click.
 */
package com.uc.browser.core.download;

import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;


/** The delete confirmation was declined: the dialog just closes. */
final class DeleteDialogCancelListener implements ClickInterceptor {
    final DownloadDialogHelper helper;

    DeleteDialogCancelListener(DownloadDialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public final boolean onButtonClick(BaseDialog dialog, int id) {
        return false;
    }
}
