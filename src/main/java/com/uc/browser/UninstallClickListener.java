/*
 * Dismisses the dialog, starts the uninstall screen for this package in a new task, resets the
 * crash flags and ends the process.
 */
package com.uc.browser;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.MelvaLor.model.StatsModel;

/**
 * Uninstall button of the broken-library dialog: opens the system uninstaller for this package,
 * then quits.
 */
final class UninstallClickListener implements DialogInterface.OnClickListener {
    final Context context;

    UninstallClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + this.context.getPackageName()));
        // Needed because the context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A failed start is ignored, so the process still exits.
        try {
            this.context.startActivity(intent);
        } catch (Exception ignored) {
        }
        StatsModel.resetCrashFlags();
        System.exit(-1);
    }
}
