package com.uc.browser.media.mediaplayer.view;

/**
 * What the centre hint panel shows for the player's state (MediaHintPanel.showHint types).
 */
public final class HintState {
    public static final int PLAY_BUTTON = HintType.PLAY;
    public static final int LOADING = HintType.TEXT;
    public static final int ERROR = HintType.ERROR;
    public static final int NOTICE = HintType.NOTICE;
    public static final int PROGRESS = HintType.PROGRESS;

    private HintState() {
    }
}
