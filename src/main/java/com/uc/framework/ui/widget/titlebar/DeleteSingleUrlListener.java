/*
 * Dialog click handler bound to one list entry: on the positive button it records a stats event,
 * deletes that entry's visit URL through SmartUriModel and redisplays the default suggestions.
 */
package com.uc.framework.ui.widget.titlebar;

import com.MelvaLor.model.SmartUriModel;
import com.MelvaLor.model.StatsModel;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

final class DeleteSingleUrlListener implements ClickInterceptor {

    final UrlInputWindow owner;
    /**
     * The entry chosen when the dialog was built; only its mVisitURL is read.
     */
    final SmartURLListInfo info;

    DeleteSingleUrlListener(UrlInputWindow owner,
                                   SmartURLListInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public final boolean onMenuItemClick(BaseDialog self,
                                         int pressedButtonId) {
        if (pressedButtonId == BaseDialog.positiveButtonId) {
            // Nothing happens if the input window is already null.
            if (this.owner.inputWindow != null) {
                StatsModel.addCustomStats("ym_urlbox_11");

                SmartUriModel.delInputUrl(this.info.mVisitURL);
                this.owner.showDefaultSuggestions();
            }
        }
        return false;
    }

}
