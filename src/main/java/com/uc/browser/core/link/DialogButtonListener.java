/*
 * Dialog click handler: the positive button opens the stored url with the stored context through
 * UrlHandler.openLink, and the negative button dismisses the stored dialog rather than the one
 * passed in. Other buttons do nothing, and every click returns false.
 */
package com.uc.browser.core.link;

import android.content.Context;

import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

final class DialogButtonListener implements ClickInterceptor {
    final String url;
    final Context context;
    final BaseDialog dialog;

    DialogButtonListener(String url, Context context, BaseDialog dialog) {
        this.url = url;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final boolean onDialogClick(BaseDialog baseDialog, int buttonId) {
        if (buttonId == BaseDialog.positiveButtonId) {
            UrlHandler.openLink(url, context);
        } else if (buttonId == BaseDialog.negativeButtonId) {
            dialog.dismiss();
        }
        return false;
    }
}
