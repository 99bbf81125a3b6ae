/*
 * Wraps a dialog so that its delayedTask runs whenever this Runnable's run is called.
 */
package com.uc.framework.ui.widget.dialog;

/**
 * Runs the dialog's delayed task.
 */
final class DialogDismissRunnable implements Runnable {

    final BaseDialog dialog;
    
    DialogDismissRunnable(BaseDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void run() {
        dialog.delayedTask();
    }

}
