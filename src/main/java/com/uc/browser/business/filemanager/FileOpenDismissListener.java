/*
 * Closes the action 7 dialog that FileActionHandler builds when the dialog framework reports one
 * lifecycle event. RingtoneDismissListener has the same body, so a change to that event belongs in
 * both.
 */
package com.uc.browser.business.filemanager;

import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.LifecycleListener;

final class FileOpenDismissListener implements LifecycleListener {
    final FileActionHandler handler;

    FileOpenDismissListener(FileActionHandler fileActionHandler) {
        this.handler = fileActionHandler;
    }

    @Override
    public final void onDialogCreated(BaseDialog baseDialog, int event) {
        // Dismisses only when the callback reports 9508093. Every other event is ignored.
        if (event == 9508093) {
            baseDialog.dismiss();
        }
    }
}
