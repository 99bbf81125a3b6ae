/*
 * Dialog click handler: the positive button switches the window to the default page color and
 * records a stats event, and other buttons do nothing.
 */
package com.uc.browser.core.skinmgmt;

import com.MelvaLor.model.StatsModel;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

final class BatchDeleteClickListener implements ClickInterceptor {
    final SkinMgmtWindow window;

    BatchDeleteClickListener(SkinMgmtWindow window) {
        this.window = window;
    }

    @Override
    public final boolean onDialogClick(BaseDialog dialog, int buttonId) {
        if (buttonId == BaseDialog.positiveButtonId) {
            this.window.useDefaultPageColor();
            StatsModel.addCustomStats("knbgd_15");
        }
        // Always returns false, whichever button was pressed.
        return false;
    }
}
