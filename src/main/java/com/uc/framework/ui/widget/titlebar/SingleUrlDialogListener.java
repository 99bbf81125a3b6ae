package com.uc.framework.ui.widget.titlebar;

import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.LifecycleListener;

/**
 * The delete dialog of one URL hidden, stopped or backed out of: the next dialog may show.
 */
final class SingleUrlDialogListener implements LifecycleListener {
    final UrlInputWindow owner;

    SingleUrlDialogListener(UrlInputWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onActionClick(BaseDialog dialog, int event) {
        switch (event) {
            case 9507093:
            case 9507094:
            case 9508093:
                this.owner.dialogShown = false;
                break;
            default:
                break;
        }
    }
}
