/*
 * Dialog click handler: on the positive button it calls the window's access$2300 with source and
 * target. Only if that returns false does it call access$2800 with the target and the .ucw
 * extension.
 */
package com.uc.browser.core.skinmgmt;

import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

final class ThemeExportListener implements ClickInterceptor {
    final String source;
    final String target;
    final SkinMgmtWindow window;

    ThemeExportListener(SkinMgmtWindow window, String source, String target) {
        this.window = window;
        this.source = source;
        this.target = target;
    }

    @Override
    public final boolean onDialogClick(BaseDialog dialog, int buttonId) {
        if (BaseDialog.positiveButtonId == buttonId && !SkinMgmtWindow.access$2300(this.window, this.source, this.target)) {
            SkinMgmtWindow.access$2800(this.window, this.target, ".ucw");
        }
        return false;
    }
}
