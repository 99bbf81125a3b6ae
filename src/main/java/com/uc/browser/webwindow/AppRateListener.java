package com.uc.browser.webwindow;

import android.content.Intent;
import android.net.Uri;

import com.MelvaLor.model.StatsModel;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

/**
 * The "rate us" dialog: its positive button opens the browser's page in the store app.
 */
final class AppRateListener implements ClickInterceptor {
    /**
     * setPackage limits the intent to this app; without it installed startActivity throws and the
     * failure stat is logged instead.
     */
    static final String STORE_PACKAGE = "com.xiaomi.market";
    final WebWindowDialogs dialogs;

    AppRateListener(WebWindowDialogs dialogs) {
        this.dialogs = dialogs;
    }

    @Override
    public final boolean onButtonClick(BaseDialog dialog, int buttonId) {
        if (buttonId == BaseDialog.positiveButtonId) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + this.dialogs.context.getPackageName()));
            intent.setPackage(STORE_PACKAGE);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                this.dialogs.context.startActivity(intent);
                // Logged only when startActivity returned without throwing.
                StatsModel.addCustomStats("to_store1");
            } catch (Exception e) {
                StatsModel.addCustomStats("to_store_fail");
            }
        } else if (buttonId == BaseDialog.negativeButtonId) {
            // Any button other than positive or negative logs nothing.
            StatsModel.addCustomStats("to_store2");
        }
        return false;
    }
}
