package com.uc.browser.core.langpack;

import android.content.DialogInterface;

import com.MelvaLor.model.StatsModel;

/**
 * Records a stat when the user closes the restart dialog.
 */
final class DialogDismissListener implements DialogInterface.OnDismissListener {
    final LanguagePackManager manager;

    DialogDismissListener(LanguagePackManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        StatsModel.addCustomStats("lang_9");
    }
}
