/*
 * Cancel handler that resets the crash flags and ends the process with status -1 whenever the
 * dialog is cancelled, for example by the back key.
 */
package com.uc.browser;

import android.content.DialogInterface;

import com.MelvaLor.model.StatsModel;

final class ExitOnCancelListener implements DialogInterface.OnCancelListener {
    ExitOnCancelListener() {
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        StatsModel.resetCrashFlags();
        System.exit(-1);
    }
}
