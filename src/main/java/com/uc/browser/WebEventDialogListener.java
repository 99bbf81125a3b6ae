package com.uc.browser;

import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

/**
 * The choice dialog of a web window event (type 5): the first item reloads the web window
 * (message 1861), the second leaves it as it is.
 */
final class WebEventDialogListener implements ClickInterceptor {
    final BrowserController owner;
    final int reloadId;
    final int keepId;

    WebEventDialogListener(BrowserController owner, int reloadId, int keepId) {
        this.owner = owner;
        this.reloadId = reloadId;
        this.keepId = keepId;
    }

    @Override
    public final boolean onButtonClick(BaseDialog dialog, int buttonId) {
        if (buttonId == this.reloadId) {
            dialog.dismiss();
            this.owner.mDispatcher.sendMessageDelayed(1861, 0L);
            return true;
        }
        if (buttonId == this.keepId) {
            dialog.dismiss();
            return true;
        }
        return false;
    }
}
