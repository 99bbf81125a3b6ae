/*
 * Listens to the buttons of the font offer dialog and starts the font download through the
 * downloader only when the positive button is pressed.
 */
package com.uc.browser.core.download;

import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.OnDialogButtonClickListener;

/** The font offer: yes downloads the font. */
public final class FontDialogClickListener implements OnDialogButtonClickListener {
    final FontDownloader downloader;
    final String url;
    final String checkCode;
    final int checkBoxId;

    public FontDialogClickListener(FontDownloader downloader, String url, String checkCode, int checkBoxId) {
        this.downloader = downloader;
        this.url = url;
        this.checkCode = checkCode;
        this.checkBoxId = checkBoxId;
    }

    @Override
    public final boolean onButtonClick(BaseDialog dialog, int id) {
        // Any other button, such as cancel, starts nothing here.
        if (id == BaseDialog.positiveButtonId) {
            downloader.download(url);
        }
        return false;
    }
}
