/*
 * Routes a choice from the add-skin selection list to the skin controller. The picked string is
 * compared with the two option texts given at construction, and the matching controller action
 * runs and logs its stats event.
 */
package com.uc.browser.core.skinmgmt;

import com.MelvaLor.model.StatsModel;
import com.uc.framework.ui.widget.dialog.SelectionListener;

final class ActionSelectListener implements SelectionListener {
    final String firstOption;
    final String secondOption;
    final PanelActionHandler handler;

    ActionSelectListener(PanelActionHandler handler, String firstOption, String secondOption) {
        this.handler = handler;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
    }

    @Override
    public final void onSelected(String url) {
        // Matching is by string equality, so a value equal to neither option does nothing.
        if (this.firstOption.equals(url)) {
            this.handler.panel.skinController.onAddSkinAction();
            StatsModel.addCustomStats("lhskin_05");
        } else if (this.secondOption.equals(url)) {
            this.handler.panel.skinController.onPrimaryAction();
            StatsModel.addCustomStats("lhskin_06");
        }
    }
}
