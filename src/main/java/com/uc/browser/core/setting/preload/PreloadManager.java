package com.uc.browser.core.setting.preload;

import com.MelvaLor.model.SettingModel;

/**
 * The next-page preloading as the settings set it. The manager lives until released; a released
 * manager makes the preload window built afresh, with the options read again.
 */
public final class PreloadManager {
    private static PreloadManager instance;

    private final String options;

    private PreloadManager() {
        this.options = SettingModel.getValueByKey("PrereadOptions");
    }

    public static synchronized PreloadManager getInstance() {
        if (instance == null) {
            instance = new PreloadManager();
        }
        return instance;
    }

    /** The preread option the manager was made with ("0" off, "1" Wi-Fi, "2" always, "3" smart). */
    public String getOptions() {
        return options;
    }

    public void release() {
        synchronized (PreloadManager.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
