package com.MelvaLor.model;

// Public string constants that name statistics keys for video, vitamio download, weather,
// webapp, window switcher, YM urlbox, menu, offline, PP, preload and push events.
public class StatsKeysDef {
    /**
     * These are compile-time constants, so Java copies each value into every class that reads it
     * when that class is compiled. A changed value takes effect elsewhere only after those classes
     * are recompiled. Every value must stay distinct, because two constants with the same string
     * would record to the same key.
     */
    public static final String STATS_KEY_VIDEO_SINGLE_SEG_DOWNLOAD_TOTAL = "video_dy107";
    public static final String STATS_KEY_VIDEO_SINGLE_SEG_DOWNLOAD_SUCCESS = "video_dy108";
    public static final String STATS_KEY_VIDEO_SINGLE_SEG_FAIL = "video_dy121";
    public static final String STATS_KEY_VIDEO_SINGLE_SEG_DL_2 = "video_dy122";
    /**
     * Failure size buckets run from dy145 to dy151, and success buckets from dy152 to dy158, in
     * the same threshold order. Each success key is therefore its failure key plus seven: 50M
     * fails on dy145 and succeeds on dy152, and 1G_MORE uses dy151 and dy158.
     */
    public static final String STATS_KEY_VIDEO_SINGLE_SEG_DL_FAIL_SIZE_50M = "video_dy145";
    public static final String STATS_KEY_VIDEO_SINGLE_SEG_DL_FAIL_SIZE_100M = "video_dy146";
    public static final String STATS_KEY_VIDEO_SINGLE_SEG_DL_FAIL_SIZE_200M = "video_dy147";
    public static final String STATS_KEY_VIDEO_SINGLE_SEG_DL_FAIL_SIZE_300M = "video_dy148";
    public static final String STATS_KEY_VIDEO_SINGLE_SEG_DL_FAIL_SIZE_500M = "video_dy149";
    public static final String STATS_KEY_VIDEO_SINGLE_SEG_DL_FAIL_SIZE_1G = "video_dy150";
    public static final String STATS_KEY_VIDEO_SINGLE_SEG_DL_FAIL_SIZE_1G_MORE = "video_dy151";
    /**
     * The unknown-size bucket has only a failure key, and it takes dy159, after the success range.
     * A new key here cannot be found by counting up from the line above.
     */
    public static final String STATS_KEY_VIDEO_SINGLE_SEG_DL_FAIL_SIZE_UNKNOWN = "video_dy159";
    public static final String STATS_KEY_VIDEO_SINGLE_SEG_DL_SUCCESS_SIZE_50M = "video_dy152";
    public static final String STATS_KEY_VIDEO_SINGLE_SEG_DL_SUCCESS_SIZE_100M = "video_dy153";
    public static final String STATS_KEY_VIDEO_SINGLE_SEG_DL_SUCCESS_SIZE_200M = "video_dy154";
    public static final String STATS_KEY_VIDEO_SINGLE_SEG_DL_SUCCESS_SIZE_300M = "video_dy155";
    public static final String STATS_KEY_VIDEO_SINGLE_SEG_DL_SUCCESS_SIZE_500M = "video_dy156";
    public static final String STATS_KEY_VIDEO_SINGLE_SEG_DL_SUCCESS_SIZE_1G = "video_dy157";
    public static final String STATS_KEY_VIDEO_SINGLE_SEG_DL_SUCCESS_SIZE_1G_MORE = "video_dy158";
    public static final String STATS_KEY_VITAMIO_DL_REQUEST = "vitamio_dl_1";
    public static final String STATS_KEY_VITAMIO_DL_SUCCESS = "vitamio_dl_2";
    /**
     * The five duration keys use the consecutive numbers 3 to 7, in the order of the thresholds in
     * their names, from five seconds up to more than forty.
     */
    public static final String STATS_KEY_VITAMIO_DL_FIVE_SECOND = "vitamio_dl_3";
    public static final String STATS_KEY_VITAMIO_DL_TEN_SECOND = "vitamio_dl_4";
    public static final String STATS_KEY_VITAMIO_DL_TWENTY_SECOND = "vitamio_dl_5";
    public static final String STATS_KEY_VITAMIO_DL_FORTY_SECOND = "vitamio_dl_6";
    public static final String STATS_KEY_VITAMIO_DL_FORTY_SECOND_MORE = "vitamio_dl_7";
    public static final String STATS_KEY_VITAMIO_DL_SHELL_CALL_ON_PLAY = "vitamio_dl_8";
    public static final String STATS_KEY_VITAMIO_DL_CORE_CALL_ON_PLAY = "vitamio_dl_9";
    public static final String STATS_KEY_VITAMIO_DL_TOO_LOWER_MEMORY = "vitamio_dl_10";
    public static final String STATS_KEY_VITAMIO_DL_REQUEST_UPGRADE_SERVER = "vitamio_dl_11";
    public static final String STATS_KEY_VITAMIO_DL_VALIDE_UPGRADE_REQUEST = "vitamio_dl_12";
    public static final String STATS_KEY_VITAMIO_DL_NO_ENOUGH_STORAGE = " vitamio_dl_13";
    public static final String STATS_KEY_VITAMIO_DL_ERROR = "vitamio_dl_14";
    public static final String STATS_KEY_VITAMIO_DL_EXTRACT_FAIL = "vitamio_dl_15";
    public static final String STATS_KEY_VITAMIO_DL_CONTINUE_PAUSED_TASK = "vitamio_dl_16";
    public static final String STATS_KEY_VITAMIO_DL_RETRY_ERROR_TASK = "vitamio_dl_17";
    public static final String STATS_KEY_VITAMIO_DL_SAFE_DOWNLOAD = "vitamio_dl_18";
    public static final String STATS_KEY_VITAMIO_DL_SIZE_NOT_EQUAL = "vitamio_dl_19";
    public static final String STATS_KEY_VITAMIO_DL_FILE_NOT_FOUND_WHEN_COMPLETE = "vitamio_dl_20";
    public static final String STATS_KEY_WEBAPP_REC_BANNER_CLICK_CLOSE = "qy_2";
    public static final String STATS_KEY_WEBAPP_REC_BANNER_CLICK_NEGATIVE_BTN = "qy_3";
    public static final String STATS_KEY_WEBAPP_REC_BANNER_CLICK_CLOSE_BTN_REACH_MAX = "qy_4";
    public static final String STATS_KEY_WEBAPP_REC_BANNER_CLICK_POSITIVE_BTN = "qy_5";
    public static final String STATS_KEY_WEATHER_WIDGET_EXPANDED = "gee_1";
    public static final String STATS_KEY_WEATHER_WIDGET_DISABLE_DAILY_WEATHER_PUSH = "gee_4";
    public static final String STATS_KEY_WEATHER_WIDGET_EXPANDED_WITH_DAILY_WEATHER_PUSH_DISABLE = "gee_5";
    public static final String STATS_KEY_WEATHER_WIDGET_OPEN_LIVING_INDEX_PAGE = "gee_6";
    public static final String STATS_KEY_WEATHER_WIDGET_OPEN_MORE_INFO_PAGE = "gee_7";
    public static final String STATS_KEY_WEATHER_WIDGET_REFRESH_DATA_MANUALLY = "gee_9";
    public static final String STATS_KEY_WEATHER_FEATURE_REGION_CLICK = "gee_48";
    public static final String STATS_KEY_WEATHER_TODAY_REGION_CLICK = "gee_49";
    /**
     * Weather keys are spread over the gee_, evan_, skin_, h_ and sp_ prefixes, so searching one
     * prefix does not find all weather keys.
     */
    public static final String STATS_KEY_WEATHER_VIEW_EXPANDED = "evan_3";
    public static final String STATS_KEY_WEATHER_WIDGET_CLICK_PM25 = "evan_4";
    public static final String STATS_KEY_WEATHER_WIDGET_CLICK_SETTING = "evan_5";
    public static final String STATS_KEY_WEATHER_WIDGET_CLICK_COLLAPSED_VIEW = "evan_6";
    public static final String STATS_KEY_WEATHER_WIDGET_CLICK_DISPLAY_OPTION = "evan_7";
    public static final String STATS_KEY_WEATHER_WIDGET_CLICK_AUTO_LOCATION_OPTION = "evan_8";
    public static final String STATS_KEY_WEATHER_WIDGET_CLICK_MANUAL_LOCATION_OPTION = "evan_9";
    public static final String STATS_KEY_WEATHER_WIDGET_CLICK_REFRESH_BUTTON = "evan_21";
    public static final String STATS_KEY_WEATHER_WIDGET_CLICK_WIND_INFO = "evan_22";
    public static final String STATS_KEY_WEATHER_WIDGET_CLICK_DESCRIPTION = "evan_23";
    public static final String STATS_KEY_WEATHER_WIDGET_FUTURE_WEATHER = "evan_24";
    public static final String STATS_KEY_WEATHER_WIDGET_CLICK_ALARM_INFO = "evan_26";
    public static final String STATS_KEY_WEATHER_TOGGLE_EASTER_EGG = "evan_27";
    public static final String STATS_KEY_WEATHER_LONG_CLICK = "skin_wea_lp";
    public static final String STATS_KEY_WEATHER_UPDATE_SUCCESS = "h_201";
    /**
     * Here the failure key has the lower number, sp_88 against sp_89. The numbers do not show
     * which key is success and which is failure.
     */
    public static final String STATS_KEY_WEATHER_USE_AMAP = "sp_89";
    public static final String STATS_KEY_WEATHER_USE_AMAP_FAILED = "sp_88";
    public static final String STATS_KEY_WEATHER_UPDATE_FAILED = "h_217";
    public static final String STATS_KEY_VIDEO_VIDEOBOX_ADDON_UPDATE_DIALOG_CONFIRMED = "mo_21";
    public static final String STATS_KEY_VIDEO_VIDEOBOX_ADDON_UPDATE_DIALOG_POPUP = "mo_20";
    public static final String STATS_KEY_VISIT_HISTORY_TIMES = "wee_27";
    /**
     * Keys are matched as whole strings, so zero padding counts: "sh_07" and "sh_7" would be two
     * different keys. The same holds for the ges_ keys below.
     */
    public static final String STATS_KEY_WIFI_UNSUPPORT_DIALOG_CLICK_DOWNLOAD = "sh_07";
    public static final String STATS_KEY_WIFI_UNSUPPORT_DIALOG_CANCEL_DOWNLOAD = "sh_08";
    public static final String STATS_KEY_WIFI_WIFI_ONLY_OPEN = "sh_01";
    public static final String STATS_KEY_VIDEO_SELECTING_VIDEO_SHOWED = "mo_7";
    public static final String STATS_KEY_VIDEO_SELECTING_VIDEO_CLICKED = "mo_8";
    public static final String STATS_KEY_VIDEO_SELECTING_TAB_VIDEO_CLICKED_COMPLETE = "mo_12";
    public static final String STATS_KEY_VIDEO_SELECTING_TAB_VIDEO_CLICKED_NOCOMPLETE = "mo_13";
    public static final String STATS_KEY_VOLUMN_KEY_PRESS = "video_dy23";
    public static final String STATS_KEY_YOUKU_COMPLETE_START = "youku_inject";
    public static final String STATS_KEY_YOUKU_COMPLETE_FINISH = "youku_play_suc";
    public static final String STATS_KEY_WINDOW_NUM_PV = "simein_";
    public static final String STATS_KEY_WINDOW_SWITCHER_GESTURE_USING_TIMES = "ges_07";
    public static final String STATS_KEY_WINDOW_SWITCHER_GESTURE_REVERT_TIMES = "ges_08";
    public static final String STATS_KEY_WINDOW_SWITCHER_GESTURE_REMOVE_WINDOW = "ges_09";
    public static final String STATS_KEY_WINDOW_SWITCHER_GESTURE_ADD_WINDOW = "ges_10";
    public static final String STATS_KEY_WINDOW_SWITCHER_GESTURE_SWICH_TO_LEFT_OR_RIGHT_WINDOW = "ges_11";
    public static final String STATS_KEY_WEBCORE_LOAD_PIC_FAILED = "pic_fail";
    public static final String STATS_KEY_WEBVIEW_LOADING_ICON_APPEAR = "wee_7";
    public static final String STATS_KEY_YM_URLBOX_TO_WEB_PAGE = "ym_urlbox_9";
    public static final String STATS_KEY_YM_URLBOX_TO_SEARCH_RESULT = "ym_urlbox_10";
    public static final String STATS_KEY_YM_URLBOX_CLEAR_SINGLE_HISTORY = "ym_urlbox_11";
    public static final String STATS_KEY_YM_URLBOX_CLEAR_ALL_HISTORY = "ym_urlbox_12";
    public static final String STATS_KEY_WEBWINDOW_HORIZONTAL_SLIDE_COUNT = "ffabb_000";
    public static final String STATS_KEY_WEBWINDOW_HORIZONTAL_SLIDE_FAILURE = "ffabb_001";
    public static final String STATS_KEY_WEBWINDOW_HORIZONTAL_SLIDE_SUCCESS = "ffabb_002";
    public static final String STATS_KEY_WEBWINDOW_HORIZONTAL_SLIDE_SUCCESS_AFTER_FAILURE = "ffabb_003";
    public static final String STATS_KEY_WHITE_PAGE_THEME_CLICK = "knbgd_09";
    public static final String STATS_KEY_WHITE_PAGE_THEME_PV = "knbgd_10";
    public static final String STATS_KEY_WEBAPP_BOOKMARK_CLOSE = " webappBookmark_1";
    public static final String STATS_KEY_WEBAPP_BOOKMARK_ADD = " webappBookmark_2";
    public static final String STATS_KEY_WEBAPP_BOOKMARK_SHOW = " webappBookmark_3";
    /**
     * Values do not follow the constant names, and the menu keys mix the a, s_ and lr_ prefixes.
     * Renaming a constant leaves its key unchanged, but editing the string changes what is
     * recorded.
     */
    public static final String STATS_MENU = "a79";
    public static final String STATS_NOPIC = "a75";
    public static final String STATS_PAGEMODE = "a97";
    public static final String STATS_OPEN_BOOKMARK = "a02";
    public static final String STATS_KEY_WINDOW_SWITCH = "lr_048";
    public static final String STATS_MENU_INCOGNITO_MODE = "a149";
    public static final String STATS_QUICK_BOARD = "a142";
    public static final String STATS_OPEN_FOLDER = "dl_12";
    public static final String STATS_LOADING_REDOWNLOAD = "dl_7";
    public static final String STATS_OFFLINE_DOWNLOAD = "dl_2";
    public static final String STATS_LOCAL_DOWNLOAD = "dl_1";
    public static final String STATS_ONE_KEY_UPDATEALL = "dl_17";
    public static final String STATS_OPENFILE_FROM_DOWNLOAD_FINISHED_NOTIFICATION = "dl_21";
    public static final String STATS_OPEN_TASK_DIALOG = "dl_19";
    public static final String STATS_OPEN_FEEDBACK_FROM_ERROR_PAGE = "wsy_2";
    public static final String STATS_OPEN_FILE_FROM_DOWNLOAD_SUCCESS_FINISHED_BANNER = "dl_22";
    public static final String STATS_MENU_KEY_HOMEPAGE_2ND_MENU_READMODE = "a96";
    public static final String STATS_MENU_KEY_HOMEPAGE_2ND_MENU_MYVIDEO = "a166";
    public static final String STATS_MENU_KEY_HOMEPAGE_2ND_MENU_NOVEL_BOOKSHELF = "a167";
    public static final String STATS_MENU_KEY_HOMEPAGE_2ND_MENU_PLUGIN = "a168";
    public static final String STATS_MENU_KEY_HOMEPAGE_2ND_MENU_QUICKMODE = "a162";
    public static final String STATS_MENU_KEY_HOMEPAGE_2ND_MENU_ACCOUNT = "a176";
    public static final String STATS_MENU_KEY_HOMEPAGE_2ND_SETTING_SCROLL_OPTION = "lr_032";
    public static final String STATS_MENU_KEY_HOMEPAGE_2ND_SETTING_PAGEMODE = "s_36";
    public static final String STATS_MENU_KEY_HOMEPAGE_2ND_SETTING_CHECK_UPDATE = "a174";
    public static final String STATS_MENU_KEY_HOMEPAGE_2ND_SETTING_ROTATE = "s_35";
    public static final String STATS_MENU_KEY_HOMEPAGE_2ND_SETTING_ADVFILTER = "s_37";
    public static final String STATS_MENU_KEY_HOMEPAGE_2ND_SETTING_DOWNLOAD = "s_39";
    public static final String STATS_MENU_KEY_HOMEPAGE_2ND_SETTING_APP_MESSAGE = "s_40";
    public static final String STATS_MENU_KEY_HOMEPAGE_2ND_SETTING_BROWSER = "s_41";
    public static final String STATS_MENU_KEY_HOMEPAGE_2ND_SETTING_ABOUT_UC = "s_42";
    public static final String STATS_MENU_KEY_HOMEPAGE_2ND_SETTING_RETRY_WHEN_FAIL = "s_43";
    public static final String STATS_MENU_KEY_HOMEPAGE_2ND_SETTING_INPUT_ENHANCE = "s_44";
    public static final String STATS_MENU_KEY_HOMEPAGE_2ND_SETTING_HELP = "s_45";
    public static final String STATS_MENU_KEY_HOMEPAGE_2ND_SETTING_FEEDBACK = "lr_035";
    public static final String STATS_MENU_KEY_HOMEPAGE_2ND_SETTING_BRIGHTNESS = "s_49";
    public static final String STATS_MENU_KEY_HOMEPAGE_2ND_SETTING_SPEED_AND_SAVE = "s_50";
    public static final String STATS_OFFLINE_VIDEO_PLAYER_OFFLINE_BUTTON_CLICKED = "offline1";
    public static final String STATS_OFFLINE_VIDEO_MYVIDEO_SPEEDDIAL_ENTRY_GENNERATED = "offline2";
    public static final String STATS_OFFLINE_VIDEO_MYVIDEO_SPEEDDIAL_ENTRY_CLICKED = "offline3";
    public static final String STATS_NEW_HOMEPAGE_CREATE_FOLDER = "sy_1";
    public static final String STATS_NEW_HOMEPAGE_CLICK_FOLDER = "sy_2";
    public static final String STATS_NEW_HOMEPAGE_LONG_TOUCH_ICON = "sy_3";
    public static final String STATS_NEW_HOMEPAGE_FAVOURITE_VISITING = "sy_4";
    public static final String STATS_NEW_HOMEPAGE_DELETE_NEVIGATION = "sy_5";
    public static final String STATS_NEW_HOMEPAGE_SEND_TO_DESKTOP = "sy_6";
    public static final String STATS_NEW_HOMEPAGE_OPEN_IN_BACKGROUND = "sy_7";
    public static final String STATS_NEW_HOMEPAGE_CLICK_ADD_BUTTON = "sy_8";
    public static final String STATS_NEW_HOMEPAGE_LONG_TOUCH_ADD_BUTTON = "sy_9";
    public static final String STATS_NEW_HOMEPAGE_RENAME_FOLDER = "sy_10";
    public static final String STATS_NEW_HOMEPAGE_DELETE_MORE_THEN_ONCE = "sy_11";
    /**
     * Only pages one to nine have keys, p_1 to p_9, and a tenth page needs its own constant.
     */
    public static final String STATS_NEW_HOMEPAGE_PAGE1 = "p_1";
    public static final String STATS_NEW_HOMEPAGE_PAGE2 = "p_2";
    public static final String STATS_NEW_HOMEPAGE_PAGE3 = "p_3";
    public static final String STATS_NEW_HOMEPAGE_PAGE4 = "p_4";
    public static final String STATS_NEW_HOMEPAGE_PAGE5 = "p_5";
    public static final String STATS_NEW_HOMEPAGE_PAGE6 = "p_6";
    public static final String STATS_NEW_HOMEPAGE_PAGE7 = "p_7";
    public static final String STATS_NEW_HOMEPAGE_PAGE8 = "p_8";
    public static final String STATS_NEW_HOMEPAGE_PAGE9 = "p_9";
    /**
     * The dispatcher keys follow one pattern. Total counts use dpreq1 and per-outcome counts use
     * dpreq2. The suffix l belongs to the local dispatcher and n to the normal one, and a trailing
     * e marks a failure, so the local failure count is dpreq2_le.
     */
    public static final String STATS_LOCAL_DISPATCHER_REQ_TOTAL = "dpreq1_l";
    public static final String STATS_NORMAL_DISPATCHER_REQ_TOTAL = "dpreq1_n";
    public static final String STATS_LOCAL_DISPATCHER_REQ_REAL_OK_COUNT = "dpreq2_l";
    public static final String STATS_NORMAL_DISPATCHER_REQ_REAL_OK_COUNT = "dpreq2_n";
    public static final String STATS_LOCAL_DISPATCHER_REQ_REAL_FAIL_COUNT = "dpreq2_le";
    public static final String STATS_NORMAL_DISPATCHER_REQ_REAL_FAIL_COUNT = "dpreq2_ne";
    /**
     * PP keys are not numbered in line order. The later guide and exit checkbox keys jump to
     * lisk67 through lisk72, so take the next free number from the whole lisk range, not from the
     * neighbouring line.
     */
    public static final String STATS_PP_DOWNLOAD = "lisk5";
    public static final String STATS_PP_DOWNLOAD_AND_INSTALL = "lisk6";
    public static final String STATS_PP_INSTALLED = "lisk3";
    public static final String STATS_PP_INSTALLED_BY_SILENT_DOWNLOAD = "lisk4";
    public static final String STATS_PP_SILENT_DOWNLOAD_SUCCESS = "lisk1";
    public static final String STATS_PP_SILENT_INSTALL_INVOKE = "lisk2";
    public static final String STATS_PP_SHORTCUT_CREATE = "lisk21";
    public static final String STATS_PP_SHORTCUT_CLICK = "lisk22";
    public static final String STATS_PP_SHORTCUT_REMOVE = "lisk23";
    public static final String STATS_PP_SHOW_QUICK_DOWNLOAD_DIALOG = "lisk15";
    public static final String STATS_PP_SHOW_QUICK_DOWNLOAD_DIALOG_AND_CLICK = "lisk16";
    public static final String STATS_PP_UPDATE_DLG_SHOW = "lisk17";
    public static final String STATS_PP_UPDATE_DLG_OK = "lisk18";
    public static final String STATS_PP_GUIDE_SHOW = "lisk7";
    public static final String STATS_PP_GUIDE_CHECKBOX_SHOW = "lisk8";
    public static final String STATS_PP_GUIDE_CHECKBOX_UNCHECK = "lisk9";
    public static final String STATS_PP_GUIDE_CHECKBOX_CHECKED_BUTTON = "lisk10";
    public static final String STATS_PP_EXIT_SHOW = "lisk11";
    public static final String STATS_PP_EXIT_CHECKBOX_SHOW = "lisk12";
    public static final String STATS_PP_EXIT_CHECKBOX_CANCEL = "lisk13";
    public static final String STATS_PP_EXIT_CHECKBOX_OK = "lisk14";
    public static final String STATS_PP_GUIDE_CHECKBOX_CHECKED_SLIDE = "lisk67";
    public static final String STATS_PP_GUIDE_CHECKBOX_UNCHECKED_BUTTON = "lisk68";
    public static final String STATS_PP_GUIDE_CHECKBOX_UNCHECKED_SLIDE = "lisk69";
    public static final String STATS_PP_EXIT_CHECKBOX_UNCHECKED_EXIT = "lisk70";
    public static final String STATS_PP_GUIDE_CHECKBOX_CHECKED_BACKKEY = "lisk71";
    public static final String STATS_PP_GUIDE_CHECKBOX_UNCHECKED_BACKKEY = "lisk72";
    public static final String STATS_PRELOAD_READ_MODE_TOTAL_SITES = "ydyd_1";
    public static final String STATS_PRELOAD_READ_MODE_ON = "ydyd_2";
    public static final String STATS_PRELOAD_READ_MODE_SETTING_SWITCH = "ydyd_3";
    /**
     * Push keys are free-form strings with no shared number series. Check a new one against every
     * existing key before adding it.
     */
    public static final String STATS_PUSH_REGISTER_COUNT = "pushregc";
    public static final String STATS_PUSH_REGISTER_OK = "pushregs";
    public static final String STATS_PUSH_REGISTER_RESP = "pushregrc";
    public static final String STATS_PUSH_REBIND_COUNT = "pushrbuc";
    public static final String STATS_PUSH_REGISTER_CANCELED_BY_TRAFFIC_LIMIT = "pushregcbtl";
    public static final String STATS_PUSH_REGISTER_RESP_WO_DEVICE_ID = "pushrwodid";
    public static final String STATS_PUSH_REGISTER_RESP_FAILED = "pushregf";
    public static final String STATS_PUSH_BIND_COUNT = "pushbuc";
    public static final String STATS_PUSH_BIND_OK = "pushbus";
    public static final String STATS_PUSH_BIND_FAILED = "pushbuf";
}
