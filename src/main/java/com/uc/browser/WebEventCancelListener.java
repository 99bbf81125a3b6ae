package com.uc.browser;

import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.LifecycleListener;

/**
 * Closes the web window event dialog on the back key (9508093), as a choice of the second item.
 */
final class WebEventCancelListener implements LifecycleListener {
    static final int EVENT_BACK = 9508093;
    final BrowserController owner;
    final int reloadId;
    final int keepId;

    WebEventCancelListener(BrowserController owner, int reloadId, int keepId) {
        this.owner = owner;
        this.reloadId = reloadId;
        this.keepId = keepId;
    }

    @Override
    public final void onLifecycleEvent(BaseDialog dialog, int event) {
        if (event == EVENT_BACK) {
            dialog.dismiss();
        }
    }
}
