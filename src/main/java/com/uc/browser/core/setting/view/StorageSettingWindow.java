package com.uc.browser.core.setting.view;

import android.content.Context;

/** Storage: the download folder (chosen through action 20), cached pages and clearing data. */
public final class StorageSettingWindow extends SettingSubWindow {
    final PreloadItemView savePath;

    public StorageSettingWindow(Context context, SettingCallback callback) {
        super(context, callback, label("storage"));
        this.savePath = addAction("SavePath", 20);
        this.savePath.summaryView.setText(callback.getSettingValue("SavePath"));
        this.savePath.summaryView.setVisibility(VISIBLE);
        addChoice("CachePageNumber");
        addAction("clear_data", 11);
    }

    public void setSavePath(String path) {
        this.savePath.summaryView.setText(path);
    }
}
