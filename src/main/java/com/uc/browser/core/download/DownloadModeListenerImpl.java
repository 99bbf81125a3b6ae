/*
 * Handles drag and tap results from the download-mode button for DownloadModeController. A tap
 * opens the mode page, and a drag counts toward the turn-off banner. Both record a stat chosen by
 * the pre-drag dim state.
 */
package com.uc.browser.core.download;

import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.StatsModel;

final class DownloadModeListenerImpl implements DownloadModeListener {
    final DownloadModeController owner;
    DownloadModeListenerImpl(DownloadModeController downloadModeController) {
        this.owner = downloadModeController;
    }

    @Override
    public final void onPromptResult(boolean lastState) {
        int intValue = SettingFlags.getIntValue("F8871C5DC80D728113A592058A7E9ED4") + 1;
        // The counter is no longer saved after 16, so the banner appears on the 8th and 16th drags
        // only; stored 16 reads as 17, is not saved, and never matches again.
        if (intValue <= 16) {
            SettingFlags.setIntValue("F8871C5DC80D728113A592058A7E9ED4", intValue);
        }
        if (8 == intValue || 16 == intValue) {
            DownloadModeController.showDownloadModeClosedBanner(this.owner);
        }
        if (lastState) {
            StatsModel.addCustomStats("dl_70");
        } else {
            StatsModel.addCustomStats("dl_69");
        }
    }

    @Override
    public final void onOpenUrl(boolean lastState) {
        DownloadModeController.openDownloadModeUrl(this.owner, this.owner.url);
        if (lastState) {
            StatsModel.addCustomStats("dl_68");
        } else {
            StatsModel.addCustomStats("dl_67");
        }
    }
}
