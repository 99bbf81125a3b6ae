/*
 * Handles the delete-one-entry confirmation dialog. On the positive button it removes the owner's
 * selected item from the history model and from its parent list view, then falls back to display
 * mode 3 once the model holds nothing.
 */
package com.uc.browser.core.history.view;

import com.MelvaLor.model.StatsModel;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

final class DeleteItemAction implements ClickInterceptor {

    final HistoryWindow owner;

    DeleteItemAction(HistoryWindow window) {
        this.owner = window;
    }

    @Override
    public final boolean onButtonClick(BaseDialog dialog, int which) {
        if (which == BaseDialog.positiveButtonId) {
            // With no selected item, nothing is deleted, but the dialog still closes and the click
            // still counts as handled.
            if (owner.selectedItem != null) {
                owner.historyModel.deleteHistoryData(owner.selectedItem.key,
                        owner.selectedItem.type);
                owner.sendRefreshMessage();
                // The row is removed at selectedPosition, so the owner must keep that index in
                // step with selectedItem.
                owner.selectedParentView
                        .removeItem(owner.selectedPosition);
                owner.selectedParentView.callInvalidate();
                owner.selectedParentView.requestLayout();

                // Emptiness is checked after the deletion, so removing the last entry is what
                // triggers the switch to mode 3.
                if (owner.historyModel.isEmpty()) {
                    owner
                            .displayHistory(3);
                }
                StatsModel.addCustomStats("tzh_4");
            }
            dialog.dismiss();
            return true;
        }
        return false;
    }
}
