/*
 * Turns a roll dialog's button press into a Bundle whose boolean "confirm" is true only for the
 * yes button, and delivers it to the waiting BundleCallback.
 */
package com.uc.browser.core.bookmark;

import android.os.Bundle;

import com.uc.base.util.temp.BundleCallback;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;
import com.uc.framework.ui.widget.dialog.RollDialogBuilder;

/** Hands the user's answer ("confirm": yes or no) to the waiting task. */
public final class ImportConfirmListener implements ClickInterceptor {
    final BookmarkController controller;
    final BundleCallback task;

    public ImportConfirmListener(BookmarkController controller, BundleCallback task) {
        this.controller = controller;
        this.task = task;
    }

    @Override
    public final boolean onDialogButton(BaseDialog dialog, int button) {
        // A fresh Bundle per press; every button leads to a delivery, with confirm false for
        // anything but yes.
        Bundle answer = new Bundle();
        answer.putBoolean("confirm", RollDialogBuilder.BUTTON_YES == button);
        // task is used without a null check, so a null task passed to the constructor throws here
        // on the first press.
        task.deliver(answer);
        return false;
    }
}
