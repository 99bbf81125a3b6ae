/*
 * Reports a yes/no dialog's answer to the web view. The positive button gives onResult(true) and
 * the negative one gives onResult(false). Other buttons, or a null callback, report nothing.
 */
package com.uc.browser.webwindow;

import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

// after user click the button
// pass the choice to the callback
final class DialogButtonListener implements ClickInterceptor
{
    final WebWindowDialogs dialogs;
    final ShellWebView callback;

    DialogButtonListener(WebWindowDialogs owner, ShellWebView dialogCallback)
    {
        dialogs = owner;
        callback = dialogCallback;
    }

    @Override
    public final boolean intercept(BaseDialog dialog, int id)
    {
        if (BaseDialog.positiveButtonId == id && callback != null)
        {
            callback.onResult(true);
        }
        else if (BaseDialog.negativeButtonId == id && callback != null)
        {
            callback.onResult(false);
        }
        // Returns false for every button id.
        return false;
    }
}
