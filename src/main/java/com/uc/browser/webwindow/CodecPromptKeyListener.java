package com.uc.browser.webwindow;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * The back key on the codec prompt closes it like its buttons do, so it may come again later.
 */
final class CodecPromptKeyListener implements DialogInterface.OnKeyListener {
    final WebWindowDialogs dialogs;
    final String key;

    CodecPromptKeyListener(WebWindowDialogs dialogs, String key) {
        this.dialogs = dialogs;
        this.key = key;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            this.dialogs.codecPromptShown = false;
            dialog.dismiss();
            return true;
        }
        return false;
    }
}
