package com.uc.browser.core.download;

import com.MelvaLor.model.SettingModel;
import com.uc.base.system.NetworkUtil;
import com.uc.browser.core.download.service.DownloadStateUtil;

import java.util.List;

/**
 * Runs when a download may go on: with "TaskWifiOnly" set and no Wi-Fi, the user's unfinished
 * downloads are paused until Wi-Fi is back.
 */
final class NetworkCheckRunnable implements Runnable {
    final DownloadController controller;

    NetworkCheckRunnable(DownloadController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        if (SettingModel.getBooleanValueByKey("TaskWifiOnly") && NetworkUtil.isMobileNetwork()) {
            for (DownloadTask task : (List<DownloadTask>) DownloadManager.getUnfinishedTasks(DownloadStateUtil.getDefaultGroup())) {
                if (DownloadManager.isQueuedState(task.getInt("download_state"))) {
                    DownloadManager.stopTask(task.getInt("download_taskid"), false);
                }
            }
        }
    }
}
