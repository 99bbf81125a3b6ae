/*
 * Watches a dialog's lifecycle and, when it stops with the check box ticked, has the downloader
 * add this offer's check code to the stored never-tip list; other events change nothing.
 */
package com.uc.browser.core.download;

import android.view.View;
import android.widget.CompoundButton;

import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.OnDialogEventListener;

/** When the font offer closes with "don't ask again" checked, the offer's code is not offered again. */
public final class FontDialogEventListener implements OnDialogEventListener {
    /** The dialog stopped. */
    static final int EVENT_STOP = 9507094;

    final FontDownloader downloader;
    final int checkBoxId;
    final String checkCode;

    public FontDialogEventListener(FontDownloader downloader, int checkBoxId, String checkCode) {
        this.downloader = downloader;
        this.checkBoxId = checkBoxId;
        this.checkCode = checkCode;
    }

    @Override
    public final void onLifecycleEvent(BaseDialog dialog, int event) {
        if (event == EVENT_STOP) {
            View box = dialog.findViewById(checkBoxId);
            // The instanceof test also covers a null from findViewById, so a missing or
            // non-checkable view counts as unticked.
            if (box instanceof CompoundButton && ((CompoundButton) box).isChecked()) {
                downloader.neverTip(checkCode);
            }
        }
    }
}
