/*
 * Dialog button handler that clears this app's data by package name, dismisses the dialog, resets
 * the crash flags and terminates the process with status -1.
 */
package com.uc.browser;

import android.content.Context;
import android.content.DialogInterface;

import com.MelvaLor.model.StatsModel;
import com.uc.base.system.SystemUtil;

final class ClearDataOnClickListener implements DialogInterface.OnClickListener {
    final Context context;

    ClearDataOnClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SystemUtil.clearAppData(context.getPackageName());
        
        dialog.dismiss();
        StatsModel.resetCrashFlags();
        System.exit(-1);
    }
}
