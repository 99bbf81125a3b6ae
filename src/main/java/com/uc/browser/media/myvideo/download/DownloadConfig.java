package com.uc.browser.media.myvideo.download;

import com.MelvaLor.model.SettingFlags;

/**
 * The download state the my-video window shows: whether a download finished that the user has
 * not looked at yet. Kept in the setting flags.
 */
public final class DownloadConfig {
    private static final String FLAG_NEW_DOWNLOAD = "myvideo_has_new_download";

    public static final class State {
        public boolean hasNewDownload;
    }

    private static DownloadConfig instance;
    public final State state = new State();

    private DownloadConfig() {
        state.hasNewDownload = SettingFlags.getBoolean(FLAG_NEW_DOWNLOAD, false);
    }

    public static synchronized DownloadConfig getInstance() {
        if (instance == null) {
            instance = new DownloadConfig();
        }
        return instance;
    }

    public void save() {
        SettingFlags.setBoolean(FLAG_NEW_DOWNLOAD, state.hasNewDownload);
    }
}
