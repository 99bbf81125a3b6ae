/*
 * Handles the clear-all confirmation dialog. On the positive button it deletes all read-mode
 * history and asks the window to refresh. It then saves the current display mode as the default
 * and switches the window to mode 3.
 */
package com.uc.browser.core.history.view;

import com.MelvaLor.model.StatsModel;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

final class ClearAllAction implements ClickInterceptor {

    final HistoryWindow owner;

    ClearAllAction(HistoryWindow window) {
        this.owner = window;
    }

    @Override
    public final boolean onButtonClick(BaseDialog dialog, int which) {
        // Any other button returns false, so the click is not reported as consumed and nothing is
        // deleted.
        if (which == BaseDialog.positiveButtonId) {
            owner.historyModel.delAllCommonReadModelAllHistory();
            owner.sendRefreshMessage();
            owner.defaultMode = owner.displayMode;
            owner
                    .displayHistory(3);
            StatsModel.addCustomStats("tzh_4");
            StatsModel.addCustomStats("bl_76");
            dialog.dismiss();
            return true;
        }
        return false;
    }
}
