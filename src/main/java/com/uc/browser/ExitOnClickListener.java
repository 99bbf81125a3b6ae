/*
 * Button handler that dismisses the dialog, resets the crash flags and terminates the process with
 * status -1; every button index does the same.
 */
package com.uc.browser;

import android.content.DialogInterface;

import com.MelvaLor.model.StatsModel;

final class ExitOnClickListener implements DialogInterface.OnClickListener {
    ExitOnClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        StatsModel.resetCrashFlags();
        System.exit(-1);
    }
}
