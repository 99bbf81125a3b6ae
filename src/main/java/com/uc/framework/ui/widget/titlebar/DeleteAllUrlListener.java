/*
 * Dialog click handler that, on the positive button, records a stats event, deletes every stored
 * input URL through SmartUriModel and then redisplays the default suggestions.
 */
package com.uc.framework.ui.widget.titlebar;

import com.MelvaLor.model.SmartUriModel;
import com.MelvaLor.model.StatsModel;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

final class DeleteAllUrlListener implements ClickInterceptor {

    final UrlInputWindow owner;

    DeleteAllUrlListener(UrlInputWindow owner) {
        this.owner = owner;

    }

    @Override
    public final boolean onMenuItemClick(BaseDialog self,
                                         int pressedButtonId) {
        if (pressedButtonId == BaseDialog.positiveButtonId) {
            // Skipped when the input window is already gone, so nothing is counted or deleted
            // after it closes.
            if (this.owner.inputWindow != null) {
                StatsModel.addCustomStats("ym_urlbox_12");

                SmartUriModel.delAllInputUrl();
                this.owner.showDefaultSuggestions();
            }
        }
        return false;
    }

}
