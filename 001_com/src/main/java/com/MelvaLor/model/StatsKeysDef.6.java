package com.MelvaLor.model;

/**
 * Each value below is the key that identifies an event, so two constants must never share a value
 * and a value must not change once reported. These are compile-time constants, so Java copies the
 * string into every class that uses it, and changing a value means recompiling those classes too.
 */
public class StatsKeysDef {
    public static final String STATS_KEY_UCWIDGET_ADDRESSBAR_INPUT_URL = "bl_4";
    public static final String STATS_KEY_UCWIDGET_ADDRESSBAR_SEARCH = "bl_5";
    /**
     * Within each dialog style, cancel, confirm and show take three consecutive numbers in that
     * order. Style 1 uses gbin4-6 and style 2 uses gbin7-9.
     */
    public static final String STATS_KEY_UC_MOBILE_STYLE1_DIALOG_CONFIRM = "gbin5";
    public static final String STATS_KEY_UC_MOBILE_STYLE1_DIALOG_CANCEL = "gbin4";
    public static final String STATS_KEY_UC_MOBILE_STYLE1_DIALOG_SHOW = "gbin6";

    public static final String STATS_KEY_UC_MOBILE_STYLE2_DIALOG_CONFIRM = "gbin8";
    public static final String STATS_KEY_UC_MOBILE_STYLE2_DIALOG_CANCEL = "gbin7";
    public static final String STATS_KEY_UC_MOBILE_STYLE2_DIALOG_SHOW = "gbin9";

    public static final String STATS_KEY_UNZIP_LIP_FROME_APK = "h_301";

    /**
     * The numbers run opposite to the declaration order: gallery is fb40, camera fb41, file fb42.
     */
    public static final String STATS_KEY_UPLOAD_FILE_CHOOSE_CLICK_FILE = "fb42";
    public static final String STATS_KEY_UPLOAD_FILE_CHOOSE_CLICK_CAMERA = "fb41";
    public static final String STATS_KEY_UPLOAD_FILE_CHOOSE_CLICK_GALLERY = "fb40";

    //切换UA
    public static final String STATS_KEY_UA_SWITCHER_MOBILE_UA = "hehe_5";
    /**
     * All of hehe_1 to hehe_6 are taken by this group. The add-on and page clicks hold the lowest
     * numbers.
     */
    public static final String STATS_KEY_UA_SWITCHER_LITE_UA = "hehe_4";
    public static final String STATS_KEY_UA_SWITCHER_DESKTOP_UA = "hehe_6";
    public static final String STATS_KEY_UA_SWITCHER_PAGE_CLOSE = "hehe_3";
    public static final String STATS_KEY_UA_SWITCHER_ADDON_CLICK = "hehe_1";
    public static final String STATS_KEY_UA_SWITCHER_PAGE_CLICK = "hehe_2";

    //视频预览统计项
    public static final String STATS_KEY_VIDEO_CAN_PREVIEW = "dvp02";
    public static final String STATS_KEY_VIDEO_CAN_NOT_PREVIEW = "dvp03";

    //视频统计项
    public static final String STATS_KEY_VIDEO_DOWNLOADING_CLICKED = "mo_6";
    public static final String STATS_KEY_VIDEO_DOWNLOADING_CLICKED_PLAYER = "mo_3";
    public static final String STATS_KEY_VIDEO_DOWNLOADING_CLICKED_WEBPAGE = "mo_5";
    public static final String STATS_KEY_VIDEO_FAVOURITE_CLICKED = "mo_4";
    public static final String STATS_KEY_VIDEO_MEDIA_PLAYER_OPENED = "mo_1";
    public static final String STATS_KEY_VIDEO_MEDIA_PLAYER_OPENED_WIFI = "mo_2";
    /**
     * The time-of-day buckets are not numbered in hour order: 6_12 to 18_24 are mo_14 to mo_16,
     * and 0_6 comes last as mo_17.
     */
    public static final String STATS_KEY_VIDEO_MEDIA_PLAYER_OPENED_6_12 = "mo_14";
    public static final String STATS_KEY_VIDEO_MEDIA_PLAYER_OPENED_12_18 = "mo_15";
    public static final String STATS_KEY_VIDEO_MEDIA_PLAYER_OPENED_18_24 = "mo_16";
    public static final String STATS_KEY_VIDEO_MEDIA_PLAYER_OPENED_0_6 = "mo_17";
    public static final String STATS_KEY_VIDEO_INVALID_DIALOG_POPUP = "mo_18";
    public static final String STATS_KEY_VIDEO_INVALID_DIALOG_POPUP_URL_INVALID = "mo_19";

    //视频下载清晰度统计项
    public static final String STATS_KEY_VIDEO_DOWNLOAD_DEFINITION_CLICK = "video_dy90";
    public static final String STATS_KEY_VIDEO_DOWNLOAD_SETTING_NORMAL = "video_dy91";
    public static final String STATS_KEY_VIDEO_DOWNLOAD_SETTING_HIGH = "video_dy92";
    public static final String STATS_KEY_VIDEO_DOWNLOAD_SETTING_SUPERHIGH = "video_dy93";

    public static final String STATS_KEY_VIDEO_LOADING_TIMES_NORMAL = "video_dy37";
    public static final String STATS_KEY_VIDEO_LOADING_TIMES_HIGH = "video_dy38";
    public static final String STATS_KEY_VIDEO_LOADING_TIMES_SUPER_HIGH = "video_dy39";

    public static final String STATS_KEY_VIDEO_M3U8_FAIL = "video_dy120";

    //Video 多段解析统计项
    public static final String STATS_KEY_VIDEO_MULTI_SEG_DOWNLOAD_TOTAL = "video_dy109";
    public static final String STATS_KEY_VIDEO_MULTI_SEG_DOWNLOAD_SUCCESS = "video_dy110";

    public static final String STATS_KEY_VIDEO_PLAYER_SHOW_EPISODES_AND_DOWNLOAD_BUTTON = "kn_4";
    public static final String STATS_KEY_VIDEO_PLAYER_FLV_RESPONE_FAIL = "kn_5";

    // 视频下载失败，可切换下载分段 上报
    public static final String STATS_KEY_VIDEO_DL_FAIL_SWITCH_SOURCE_FAIL = "video_dy160";
    public static final String STATS_KEY_VIDEO_DL_FAIL_SWITCH_SOURCE_SUCCESS = "video_dy161";

    // 视频播放 onError 上报
    public static final String STATS_KEY_VIDEO_ONERROR_AFTER_ONPREPARE = "video_dy163";

    public static final String STATS_KEY_VDIEO_HISTORY_CLICK = "video_dy06";
    public static final String STATS_KEY_VIDEO_DOWNLOAD_CLICK = "video_dy07";
    public static final String STATS_KEY_VIDEO_FAVOURITE_CLICK = "video_dy08";
    public static final String STATS_KEY_VIDEO_LOCAL_CLICK = "video_dy12";

    public static final String STATS_KEY_VIDEO_DL_FAIL_CAN_SWITCH_SOURCE = "video_dy162";
    public static final String STATS_KEY_UC_PID = "gw_unid0";

    public static final String STATS_KEY_VIDEO_ONLINE_DOWNLOAD = "online_download";
    public static final String STATS_KEY_VIDEO_OFFLINE_DOWNLOAD = "offline_download";
    public static final String STATS_KEY_VIDEO_PLAY_ONLINE = "play_online";

    public static final String STATS_KEY_UNINSTALL_ADDON_FROM_JS = "adn_cfg3";

    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_0 = "sp00";
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_1 = "sp01";
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_2 = "sp02";
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_3 = "sp03";
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_4 = "sp04";
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_5 = "sp05";
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_6 = "sp06";
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_7 = "sp07";
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_8 = "sp08";
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_9 = "sp09";
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_10 = "sp10";
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_11 = "sp11";
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_12 = "sp12";
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_13 = "sp13";
    /**
     * Startup timing skips from 13 to 30, so sp14 to sp29 are unused here. The "sp" prefix is
     * shared across startup, CPU and quitting keys, and sp00-13, sp30-43, sp50-55, sp60-65,
     * sp70-87 and sp99 are all taken.
     */
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_30 = "sp30";
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_31 = "sp31";
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_32 = "sp32";
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_33 = "sp33";
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_34 = "sp34";
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_35 = "sp35";
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_36 = "sp36";
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_37 = "sp37";
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_38 = "sp38";
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_39 = "sp39";
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_40 = "sp40";
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_41 = "sp41";
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_42 = "sp42";
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_43 = "sp43";
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_99 = "sp99";

    /**
     * GOOD CPU ratio keys use sp50-55 and sp60-65. The plain CPU ratio keys use sp70-79.
     */
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_GOOD_CPU_TIME_RADIO_50 = "sp50";
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_GOOD_CPU_TIME_RADIO_51 = "sp51";
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_GOOD_CPU_TIME_RADIO_52 = "sp52";
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_GOOD_CPU_TIME_RADIO_53 = "sp53";
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_GOOD_CPU_TIME_RADIO_54 = "sp54";
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_GOOD_CPU_TIME_RADIO_55 = "sp55";
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_GOOD_CPU_TIME_RADIO_60 = "sp60";
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_GOOD_CPU_TIME_RADIO_61 = "sp61";
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_GOOD_CPU_TIME_RADIO_62 = "sp62";
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_GOOD_CPU_TIME_RADIO_63 = "sp63";
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_GOOD_CPU_TIME_RADIO_64 = "sp64";
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_GOOD_CPU_TIME_RADIO_65 = "sp65";
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_CPU_TIME_RADIO_70 = "sp70";
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_CPU_TIME_RADIO_71 = "sp71";
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_CPU_TIME_RADIO_72 = "sp72";
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_CPU_TIME_RADIO_73 = "sp73";
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_CPU_TIME_RADIO_74 = "sp74";
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_CPU_TIME_RADIO_75 = "sp75";
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_CPU_TIME_RADIO_76 = "sp76";
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_CPU_TIME_RADIO_77 = "sp77";
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_CPU_TIME_RADIO_78 = "sp78";
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_CPU_TIME_RADIO_79 = "sp79";

    /**
     * The suffix here is one less than the digit in the value: QUITING_TIME_1 is "sp80" and
     * QUITING_TIME_8 is "sp87". In the startup groups, by contrast, the suffix equals the value.
     */
    public static final String STATS_KEY_USER_EXPERIENCE_QUITING_TIME_1 = "sp80";
    public static final String STATS_KEY_USER_EXPERIENCE_QUITING_TIME_2 = "sp81";
    public static final String STATS_KEY_USER_EXPERIENCE_QUITING_TIME_3 = "sp82";
    public static final String STATS_KEY_USER_EXPERIENCE_QUITING_TIME_4 = "sp83";
    public static final String STATS_KEY_USER_EXPERIENCE_QUITING_TIME_5 = "sp84";
    public static final String STATS_KEY_USER_EXPERIENCE_QUITING_TIME_6 = "sp85";
    public static final String STATS_KEY_USER_EXPERIENCE_QUITING_TIME_7 = "sp86";
    public static final String STATS_KEY_USER_EXPERIENCE_QUITING_TIME_8 = "sp87";

    /**
     * The digits after "fl" are group then index: SHOWUP_TIME_n is fl0n and ANIMATION_TIME_n is
     * fl1n, so ANIMATION_TIME_2 is "fl12".
     */
    public static final String STATS_KEY_USER_EXPERIENCE_MAINMENU_SHOWUP_TIME_0 = "fl00";
    public static final String STATS_KEY_USER_EXPERIENCE_MAINMENU_SHOWUP_TIME_1 = "fl01";
    public static final String STATS_KEY_USER_EXPERIENCE_MAINMENU_SHOWUP_TIME_2 = "fl02";
    public static final String STATS_KEY_USER_EXPERIENCE_MAINMENU_SHOWUP_TIME_3 = "fl03";

    public static final String STATS_KEY_USER_EXPERIENCE_MAINMENU_ANIMATION_TIME_0 = "fl10";
    public static final String STATS_KEY_USER_EXPERIENCE_MAINMENU_ANIMATION_TIME_1 = "fl11";
    public static final String STATS_KEY_USER_EXPERIENCE_MAINMENU_ANIMATION_TIME_2 = "fl12";
    public static final String STATS_KEY_USER_EXPERIENCE_MAINMENU_ANIMATION_TIME_3 = "fl13";

    public static final String STATS_KEY_USER_EXPERIENCE_BACKFORWARD_TRAFFIC = "tr00";
    public static final String STATS_KEY_USER_EXPERIENCE_BACKFORWARD_NOTRAFFIC = "tr01";

    public static final String STATS_KEY_USER_SHOW_OPENWIFI_NOTIFICATION = "kk_5";
    public static final String STATS_KEY_USER_CLICK_OPENWIFI_NOTIFICATION = "kk_6";

    public static final String STATS_KEY_VIDEOPLAYER_CLICK_PAGE_PLAY_BUTTON = "mo96_1";
    public static final String STATS_KEY_VIDEOPLAYER_CLICK_FIRST_CENTERBIGBTN_THEN_LEFTBOTTOMSMALLBTN = "mo96_2";
    /**
     * Drag-length buckets follow range order from mo96_3 to mo96_9. The last bucket is open-ended
     * from 600.
     */
    public static final String STATS_KEY_VIDEOPLAYER_FAST_DRAG_LENGTH_0_10 = "mo96_3";
    public static final String STATS_KEY_VIDEOPLAYER_FAST_DRAG_LENGTH_10_30 = "mo96_4";
    public static final String STATS_KEY_VIDEOPLAYER_FAST_DRAG_LENGTH_30_60 = "mo96_5";
    public static final String STATS_KEY_VIDEOPLAYER_FAST_DRAG_LENGTH_60_180 = "mo96_6";
    public static final String STATS_KEY_VIDEOPLAYER_FAST_DRAG_LENGTH_180_360 = "mo96_7";
    public static final String STATS_KEY_VIDEOPLAYER_FAST_DRAG_LENGTH_360_600 = "mo96_8";
    public static final String STATS_KEY_VIDEOPLAYER_FAST_DRAG_LENGTH_600_MORE = "mo96_9";

    //loading
    public static final String STATS_KEY_VIDEOPLAYER_LOADING_TIME_0_2 = "wkspft_01";
    public static final String STATS_KEY_VIDEOPLAYER_LOADING_TIME_2_5 = "wkspft_02";
    public static final String STATS_KEY_VIDEOPLAYER_LOADING_TIME_5_10 = "wkspft_03";
    public static final String STATS_KEY_VIDEOPLAYER_LOADING_TIME_10 = "wkspft_04";

    /**
     * These are sub-keys of wkspft_05 and differ from it only by the "_1" to "_5" tail. The parent
     * key on its own stays a separate event.
     */
    public static final String STATS_KEY_VIDEOPLAYER_LOADING_TIME_ON_EXIT_0_2 = "wkspft_05_1";
    public static final String STATS_KEY_VIDEOPLAYER_LOADING_TIME_ON_EXIT_2_5 = "wkspft_05_2";
    public static final String STATS_KEY_VIDEOPLAYER_LOADING_TIME_ON_EXIT_5_10 = "wkspft_05_3";
    public static final String STATS_KEY_VIDEOPLAYER_LOADING_TIME_ON_EXIT_10_20 = "wkspft_05_4";
    public static final String STATS_KEY_VIDEOPLAYER_LOADING_TIME_ON_EXIT_20_MORE = "wkspft_05_5";
    public static final String STATS_KEY_VIDEOPLAYER_EXIT_PLAYING_LOADING = "wkspft_05";
    //播放视频长度
    public static final String STATS_KEY_VIDEOPLAYER_PLAYING_VIDEO_LENGTH_0_10 = "wkspft_06";
    public static final String STATS_KEY_VIDEOPLAYER_PLAYING_VIDEO_LENGTH_10_30 = "wkspft_07";
    public static final String STATS_KEY_VIDEOPLAYER_PLAYING_VIDEO_LENGTH_30_60 = "wkspft_08";
    public static final String STATS_KEY_VIDEOPLAYER_PLAYING_VIDEO_LENGTH_60_100 = "wkspft_09";
    public static final String STATS_KEY_VIDEOPLAYER_PLAYING_VIDEO_LENGTH_100 = "wkspft_10";
    //视频看了占视频长的比
    public static final String STATS_KEY_VIDEOPLAYER_PLAYING_WATCHING_LENGTH_0_10 = "wkspft_11";
    /**
     * The 10_30 bucket uses wkspft_30 rather than the next number in order, and 30_60 continues at
     * wkspft_12. A new wkspft key must avoid 01 through 22 and 30.
     */
    public static final String STATS_KEY_VIDEOPLAYER_PLAYING_WATCHING_LENGTH_10_30 = "wkspft_30";
    public static final String STATS_KEY_VIDEOPLAYER_PLAYING_WATCHING_LENGTH_30_60 = "wkspft_12";
    public static final String STATS_KEY_VIDEOPLAYER_PLAYING_WATCHING_LENGTH_60_100 = "wkspft_13";
    public static final String STATS_KEY_VIDEOPLAYER_PLAYING_WATCHING_LENGTH_100 = "wkspft_14";
    //播放加载次数
    public static final String STATS_KEY_VIDEOPLAYER_PLAYED_LOADING_COUNT_1 = "wkspft_15";
    public static final String STATS_KEY_VIDEOPLAYER_PLAYED_LOADING_COUNT_2_3 = "wkspft_16";
    public static final String STATS_KEY_VIDEOPLAYER_PLAYED_LOADING_COUNT_4_6 = "wkspft_17";
    public static final String STATS_KEY_VIDEOPLAYER_PLAYED_LOADING_COUNT_7 = "wkspft_18";

    //退出全屏方式的统计
    public static final String STATS_KEY_VIDEOPLAYER_EXIT_FULLSCREEN_CLICKED_BACK = "wkspft_19";
    public static final String STATS_KEY_VIDEOPLAYER_EXIT_FULLSCREEN_CLICKED_VIEW = "wkspft_20";

    //退出全屏五秒内能否进入全屏
    public static final String STATS_KEY_VIDEOPLAYER_ENTER_FULLSCREEN_FROM_EXIT_FULLSCREEN_IN_5S = "wkspft_21";

    //显示在线播放或下载的弹窗
    public static final String STATS_KEY_VIDEOPLAYER_SHOW_PLAYING_ONLING_OR_DOWNLOAD_DIALOG = "wkspft_22";

    //正在下载业务统计
    public static final String STATS_KEY_VIDEO_SELECTING_TAB_VIDEO_CLICKED = "mo_9";
    public static final String STATS_KEY_VIDEO_SELECTING_TAB2DOWNLOADING_TAB = "mo_10";
    public static final String STATS_KEY_VIDEO_DOWNLOADING_TAB_VIDEO_CLICKED = "mo_11";
    public static final String STATS_KEY_VIDEO_FAVOURITE_CLICKED_WEBPAGE = "mo_50";

    /**
     * The open-source keys use k04 to k08, with desktop as the lowest.
     */
    public static final String STATS_KEY_UC_NEWOPEN_VIEWACTION = "k06";
    public static final String STATS_KEY_UC_NEWOPEN_HISTORY = "k05";
    public static final String STATS_KEY_UC_NEWOPEN_DESKTOP = "k04";
    public static final String STATS_KEY_UC_NEWOPEN_THIRDPART = "k07";
    public static final String STATS_KEY_UC_NEWOPEN_OTHER = "k08";

    public static final String STATS_KEY_UC_SHARE_LOOP_MANUAL = "evan13";
    public static final String STATS_KEY_UC_SHARE_LOOP_AUTO = "evan12";
    //透明页面主题
    public static final String STATS_KEY_TRANSPARENT_PAGE_THEME_PV = "knbgd_12";//上传透明页面主题的pv
    public static final String STATS_KEY_TRANSPARENT_PAGE_THEME_CLICK_SUCCEED = "knbgd_11";//上传透明页面主题二区内容点击数
    public static final String STATS_KEY_TRANSPARENT_PAGE_THEME_PV_LOW_MEMORY = "knbgd_14";//上传透明页面主题低内存
    public static final String STATS_KEY_TRANSPARENT_PAGE_THEME_CLICK_FORCED_OPEN = "knbgd_15"; //上传透明页面主题二区内容点击数,强制打开
    // 透明web背景引导上报PV
    public static final String STATS_KEY_TRANSPARENT_WEB_BG_GUIDE_SHOW = "knbgd_lr01";
    public static final String STATS_KEY_TRANSPARENT_WEB_BG_GUIDE_TRY = "knbgd_lr02";
    public static final String STATS_KEY_TRANSPARENT_WEB_BG_GUIDE_APPLIED = "knbgd_lr03";

    /**
     * Only ges_02 to ges_06 are defined, and ges_01 does not appear among these keys.
     */
    public static final String STATS_KEY_TWO_FINGER_GESTURE_GUIDE_SET_BTN_CLICK = "ges_03";//二指截以及亮屏动画使能力指引 设置按钮点击次数
    public static final String STATS_KEY_TWO_FINGER_GESTURE_GUIDE_CANCEL_BTN_CLICK = "ges_02";//二指截以及亮屏动画使能力指引 忽略按钮点击次数
    public static final String STATS_KEY_TWO_FINGER_GESTURE_SETTING_ITEM_CLICKED = "ges_04";//二指截以及亮屏动画使能在设置页 设置按钮点击次数
    public static final String STATS_KEY_TWO_FINGER_GESTURE_SWITCH_ON = "ges_05";//二指截以及亮屏动画使能在设置页 二指截以及亮屏动画开关 打开次数
    public static final String STATS_KEY_TWO_FINGER_GESTURE_SWITCH_OFF = "ges_06";//二指截以及亮屏动画使能在设置页 二指截以及亮屏动画开关 关闭次数
}
