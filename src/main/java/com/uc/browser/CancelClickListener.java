package com.uc.browser;

import android.content.DialogInterface;

import com.MelvaLor.model.StatsModel;

/**
 * Cancel of the broken-library dialog: the browser can't run without its library, so it quits.
 */
final class CancelClickListener implements DialogInterface.OnClickListener {
    CancelClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        StatsModel.resetCrashFlags();
        System.exit(-1);
    }
}
