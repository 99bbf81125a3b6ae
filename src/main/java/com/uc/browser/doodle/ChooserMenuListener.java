/*
 * Dispatches a click in the chooser menu to the controller by matching the clicked id against its
 * three item ids. It then records a user-action stat and a custom stat for the chosen item, and
 * dismisses the dialog in every case.
 */
package com.uc.browser.doodle;

import com.MelvaLor.model.StatsModel;
import com.uc.browser.stats2.BusinessStatsReporter;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

final class ChooserMenuListener implements ClickInterceptor {
    final FileChooserController owner;

    ChooserMenuListener(FileChooserController fileChooserController) {
        this.owner = fileChooserController;
    }

    @Override
    public final boolean onItemClick(BaseDialog baseDialog, int id) {
        if (this.owner.takePhotoId == id) {
            this.owner.showDoodleWindow();
            BusinessStatsReporter.reportUserAction("_fb40");
            StatsModel.addCustomStats("fb40");
        } else if (this.owner.pickAlbumId == id) {
            this.owner.openAddonChooser();
            BusinessStatsReporter.reportUserAction("_fb41");
            StatsModel.addCustomStats("fb41");
        } else if (this.owner.chooseFileId == id) {
            this.owner.openFileBrowser();
            BusinessStatsReporter.reportUserAction("_fb42");
            StatsModel.addCustomStats("fb42");
        }
        // Dismissed only after the chosen action has set the controller's launchingPicker flag,
        // which ChooserDismissListener checks before reporting a cancel.
        baseDialog.dismiss();
        return false;
    }
}
