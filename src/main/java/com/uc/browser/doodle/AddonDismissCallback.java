/*
 * Reports a cancelled add-on dialog to the owning controller's request as result -1 with no Uri,
 * then clears the controller's add-on pending flag.
 */
package com.uc.browser.doodle;

import com.uc.framework.ui.common.CancelListener;

final class AddonDismissCallback implements CancelListener {
    final FileChooserController owner;

    AddonDismissCallback(FileChooserController fileChooserController) {
        this.owner = fileChooserController;
    }

    @Override
    public final void onCancelled() {
        if (this.owner.callback != null) {
            this.owner.callback.onResult(-1, null);
        }
        this.owner.addonPending = false;
    }
}
