/*
 * Receives the Wi-Fi check result for WifiSettingRunnable. When the parent was enabled and the
 * result, which must be a Boolean, is true, it notifies the controller's dispatcher if any
 * downloads are waiting. The message id is 1424 when the download panel is visible and 1425
 * otherwise, sent with no delay.
 */
package com.uc.browser.core.download;

import android.os.Message;

import com.MelvaLor.model.SettingModel;
import com.uc.base.util.assistant.ResultRunnable;

final class WifiStateCheckTask extends ResultRunnable {
    final WifiSettingRunnable parent;

    WifiStateCheckTask(WifiSettingRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        if (this.parent.enabled && ((Boolean) this.result).booleanValue()) {
            SettingModel.getBooleanValueByKey("TaskWifiOnly");
            if (DownloadManager.getWaitingTasks().size() > 0) {
                Message message = new Message();
                if (this.parent.downloadManager.isPanelVisible()) {
                    message.what = 1424;
                } else {
                    message.what = 1425;
                }
                this.parent.downloadManager.mDispatcher.sendMessage(message, 0L);
            }
        }
    }

}
