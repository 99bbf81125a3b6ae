/*
 * Button handler that dismisses the dialog, resets the crash flags and ends the process with
 * status -1; nothing here starts a relaunch.
 */
package com.uc.browser;

import android.content.DialogInterface;

import com.MelvaLor.model.StatsModel;

final class RestartOnClickListener implements DialogInterface.OnClickListener {

    RestartOnClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        StatsModel.resetCrashFlags();
        System.exit(-1);
    }
}
