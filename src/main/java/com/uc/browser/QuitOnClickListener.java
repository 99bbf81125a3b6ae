/*
 * Button handler that dismisses the dialog, resets the crash flags and exits the process with
 * status -1, whichever button was pressed.
 */
package com.uc.browser;

import android.content.DialogInterface;

import com.MelvaLor.model.StatsModel;

final class QuitOnClickListener implements DialogInterface.OnClickListener {
    QuitOnClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        StatsModel.resetCrashFlags();
        System.exit(-1);
    }
}
