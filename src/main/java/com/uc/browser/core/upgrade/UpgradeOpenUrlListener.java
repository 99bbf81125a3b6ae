/*
 * Handles a dialog button by opening a URL in an outside activity when asked, then ending the
 * process.
 */
package com.uc.browser.core.upgrade;

import android.content.Intent;
import android.net.Uri;

import com.MelvaLor.model.StatsModel;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.text.StringUtil;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.OnDialogButtonClickListener;

/**
 * Opens the url on the positive button, then kills the process on any button.
 * <p/>
 */
final class UpgradeOpenUrlListener implements OnDialogButtonClickListener {
    final String url;
    final UpgradeDialogFactory factory;

    UpgradeOpenUrlListener(UpgradeDialogFactory factory, String url) {
        this.factory = factory;
        this.url = url;
    }

    @Override
    public final boolean onButtonClick(BaseDialog baseDialog, int which) {
        // Only the positive button with a non-empty URL launches an ACTION_VIEW intent. If the
        // activity cannot start, for example when nothing handles the intent, the failure is
        // reported and not rethrown.
        if (which == BaseDialog.positiveButtonId && StringUtil.isNotEmpty(this.url)) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.url));
            try {
                this.factory.context.startActivity(intent);
            } catch (Exception e) {
                ErrorReporter.report();
            }
        }
        // Every button reaches this point, so the process ends after any click, with crash flags
        // reset first.
        StatsModel.resetCrashFlags();
        android.os.Process.killProcess(android.os.Process.myPid());
        return false;
    }
}
