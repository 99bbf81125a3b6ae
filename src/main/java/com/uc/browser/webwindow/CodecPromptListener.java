package com.uc.browser.webwindow;

import com.MelvaLor.Public.Interface.IWebViewU3;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

import java.util.HashSet;

/**
 * The prompt about a video the page's player can't decode: the negative button asks not to be
 * told again for this page (its key); either way the prompt may come again for other pages.
 */
final class CodecPromptListener implements ClickInterceptor {
    final WebWindowDialogs dialogs;
    final IWebViewU3 view;
    final String key;

    CodecPromptListener(WebWindowDialogs dialogs, IWebViewU3 view, String key) {
        this.dialogs = dialogs;
        this.view = view;
        this.key = key;
    }

    @Override
    public final boolean onButtonClick(BaseDialog dialog, int buttonId) {
        if (buttonId == BaseDialog.negativeButtonId && this.key != null) {
            if (this.dialogs.ignoredKeys == null) {
                this.dialogs.ignoredKeys = new HashSet();
            }
            this.dialogs.ignoredKeys.add(this.key);
        }
        this.dialogs.codecPromptShown = false;
        return false;
    }
}
