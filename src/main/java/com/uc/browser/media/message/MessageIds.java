package com.uc.browser.media.message;

/**
 * Message ids of the media module's own dispatcher (the service registry the media controllers
 * register with). Ids the browser takes keep the browser's value (OPEN_URL). Several names stand
 * for one message where the module's files name it differently.
 */
public final class MessageIds {
    private MessageIds() {
    }

    /** The browser's open-url message (obj: PanelMessageData). */
    public static final int OPEN_URL = 1155;

    // player
    public static final int PLAY_VIDEO = 3001;
    public static final int SHOW_TOAST = 3002;
    public static final int CLOSE_PLAYER = 3003;
    public static final int ENTER_FULL_SCREEN = 3004;
    public static final int EXIT_FULL_SCREEN = 3005;
    public static final int FIRST_FRAME_SHOWN = 3006;
    public static final int FULL_SCREEN_STATE = 3007;
    public static final int MINIMIZE_PLAYER = 3008;
    public static final int RESTORE_PLAYER = 3009;
    public static final int OPEN_WINDOW = 3010;
    public static final int PLAY_PREPARING = 3011;
    public static final int PLAY_STARTED = 3012;
    public static final int PLAY_STOPPED = 3013;
    public static final int QUERY_DOWNLOADED_EPISODES = 3014;
    public static final int QUERY_DOWNLOADING_EPISODES = 3015;
    public static final int QUERY_SETTING = 3016;
    public static final int REPORT_VIDEO = 3017;
    public static final int REQUEST_NEXT_MEDIA = 3018;
    public static final int SHARE_VIDEO = 3019;
    public static final int MSG_SHARE = SHARE_VIDEO;
    public static final int SHOW_COMPAT_PROMPT = 3020;
    public static final int START_DOWNLOAD = 3021;
    public static final int MSG_START_DOWNLOAD = START_DOWNLOAD;
    public static final int SWITCH_EPISODE = 3022;
    public static final int RETRY_PLAY = 3023;
    public static final int VIEW_DETACHED = 3024;
    public static final int MSG_DIALOG_CONFIRMED = 3025;
    public static final int ADD_DOWNLOAD = 3026;

    // ads
    public static final int OPEN_AD_DETAIL = 3040;
    public static final int MSG_OPEN_AD_WEB_WINDOW = OPEN_AD_DETAIL;
    public static final int MSG_GENERAL_SYNC_RESULT = 3041;

    // my video window
    public static final int SHOW_WINDOW = 3060;
    public static final int UPDATE_STATUS = 3061;
    public static final int CLOSE_ACTION = 3062;
    public static final int SHORTCUT_CHECK = 3063;
    public static final int SHORTCUT_REPORT = 3064;
    public static final int CAN_CREATE_SHORTCUT = 3065;
    public static final int REFRESH_ACTION = 3066;
    public static final int GUIDE = 3067;
    public static final int HISTORY_CLICK = 3068;
    public static final int HOME_CLICK = 3069;
    public static final int HELP_CLICK = 3070;
    public static final int CLOSE_DETAIL = 3071;
    public static final int DOWNLOAD_CLICK = 3072;
    public static final int CLOSE_HOME = 3073;
    public static final int SHOW_ACTION_A = 3074;
    public static final int SHOW_ACTION_B = 3075;
    public static final int HIDE_ACTION_A = 3076;
    public static final int HIDE_ACTION_B = 3077;

    // downloads
    public static final int DOWNLOAD_DIALOG_CONFIRM = 3090;
    /** Synchronous queries: whether the download flags of the player settings are set. */
    public static final int PRIMARY_FLAG_KEY = 3091;
    public static final int SECONDARY_FLAG_KEY = 3092;
}
