package com.uc.browser.media.mediaplayer;

import com.MelvaLor.model.SettingModel;
import com.uc.base.util.text.StringUtil;

/**
 * Reads the chosen video player mode from the settings.
 */
public final class PlayerModeHelper {
    /** Setting key of the player mode. */
    public static final String KEY = "VideoPlayerMode";

    private PlayerModeHelper() {
    }

    /** A PlayerMode value; NORMAL when unset or not a number. */
    public static int getCurrentMode() {
        return StringUtil.parseInt(SettingModel.getValueByKey(KEY), PlayerMode.NORMAL);
    }
}
