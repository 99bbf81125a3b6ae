package com.uc.framework.ui.widget.titlebar;

import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.LifecycleListener;

/**
 * The dialog hidden, stopped or backed out of (the three action ids) lets the next dialog show;
 * any other id is ignored.
 */
final class UrlBoxMenuListener implements LifecycleListener {

    final UrlInputWindow owner;

    UrlBoxMenuListener(UrlInputWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void onActionClick(BaseDialog self, int actionId) {
        switch (actionId) {
            case 9507093:
            case 9507094:
            case 9508093:
                this.owner.dialogShown = false;
                break;
        }
    }
}
