package com.MelvaLor.model;

/**
 * Every constant is a compile-time String constant, so Java copies its value into each class that
 * reads it. After changing a value, rebuild every user of this class. Keys are matched as exact,
 * case-sensitive strings, so only the value matters, not the constant's name or its place in this
 * file.
 */
public class StatsKeysDef {
    public static final String STATS_KEY_ADDON_INVOKE = "c0";
    public static final String STATS_KEY_ADDON_UPDATE = "adn_ud";
    public static final String STATS_KEY_ADDON_RECOMMAND_SHOW = "adn_showhot";
    public static final String STATS_KEY_ADDON_RECOMMAND_CLICKED = "adn_taphot";
    public static final String STATS_KEY_ADDON_MRG_SHORTCUT_PANEL = "adn_mng";
    public static final String STATS_KEY_ADDON_ADD_SHORTCUT_PANEL = "adn_a1";
    public static final String STATS_KEY_ADDON_ADD_MRG_WINDOW = "adn_a2";
    public static final String STATS_KEY_ADDON_INVOKE_BROWSER = "c7";
    public static final String STATS_KEY_ADDON_SHORTCUTPANEL_QUICKBTN = "adn_brd";
    
    public static final String STATS_KEY_ADDON_WIFI_SILENT_DOWNLOAD_STARTED = "wifiauto_1";
    public static final String STATS_KEY_ADDON_WIFI_SILENT_DOWNLOAD_INSTALLED = "wifiauto_2";
    public static final String STATS_KEY_ADDON_WIFI_SILENT_DOWNLOAD_FAILED = "wifiauto_3";
    public static final String STATS_KEY_ADDON_WIFI_SILENT_DOWNLOAD_SUCCESS = "wifiauto_4";

    /**
     * The c keys used in this class are c0, c7 and c15 to c17.
     */
    public static final String STATS_KEY_ADDON_UPDATE_DIALOG_SHOW = "c15";
    public static final String STATS_KEY_ADDON_UPDATE_DIALOG_CANCEL = "c16";
    public static final String STATS_KEY_ADDON_UPDATE_DIALOG_RIGHT_NOW = "c17";
    public static final String STATS_KEY_ADDON_SAFELEVEL_OT = "adn_vrf0";
    public static final String STATS_KEY_ADDON_MGR_NEXT_TIME = "adn_vrf1";
    public static final String STATS_KEY_ADDON_MGR_NOT_MENUITEM_DEDAIL = "adn_n3mc";
    public static final String STATS_KEY_ADDON_MGR_MENUITEM_DETAIL = "adn_3mc";
    public static final String STATS_KEY_CLEAR_HISTORY = "bl_76";
    /**
     * "LR_1" and "LR_2" are upper case, so they never match the lower-case lr_ keys elsewhere in
     * this class.
     */
    public static final String STATS_KEY_AUTO_FONT_SIZE_SWITCH_ON = "LR_1";
    public static final String STATS_KEY_AUTO_FONT_SIZE_SWITCH_OFF = "LR_2";
    public static final String STATS_KEY_AUTO_ENABLE_FORCE_ZOOM_PAGE_SWITCH_ON = "sjsf_03";
    public static final String STATS_KEY_AGAIN_TO_CONFIRM_ENABLE_FORCE_ZOOM_PAGE_SHOW_TOAST = "sjsf_05";

    public static final String STATS_KEY_ADVFILTER_CLICK_SHARE_IN_WINDOW = "bl_120";
    public static final String STATS_KEY_ADVFILTER_CLICK_DETAIL = "bl_121";
    public static final String STATS_KEY_ADVFILTER_SHARE_AT_THE_FIRST_PROMPT = "bl_122";
    public static final String STATS_KEY_ADVFILTER_CLICK_NO_PROMPT = "bl_123";
    public static final String STATS_KEY_ADVFILTER_SHARE_AFTER_THE_FIRST_PROMPT = "bl_124";
    public static final String STATS_KEY_CANCLE_DEFAULT_IN_SETTING_WINDOW = "default_csl";

    /**
     * These six values are bare digits "0" to "5" with no prefix, unlike every other key here. Any
     * new key in this group must use an unused digit.
     */
    public static final String STATS_KEY_ADV_FILTER_CLOSE = "0";
    public static final String STATS_KEY_ADV_FILTER_FORCE_CLOSE = "1";
    public static final String STATS_KEY_ADV_POPUP_INTERCEPT_SHOW_BANNER = "2";
    public static final String STATS_KEY_ADV_POPUP_ALLOW = "3";
    public static final String STATS_KEY_ADV_FILTER_OPEN = "4";
    public static final String STATS_KEY_ADV_FILTER_FORCE_OPEN = "5";
    
    public static final String STATS_KEY_BOOK_OPEN_HOTSEARCH = "book_open_hotsearch";
    public static final String STATS_KEY_BOOK_AUTOUPDATE_WIFI = "book_autoupdate_wifi";
    public static final String STATS_KEY_BOOK_NON_AUTOUPDATE_WIFI = "book_non_autoupdate_wifi";
    public static final String STATS_KEY_BOOK_DOWNLOAD_WIFI_ONLY = "book_download_wifi_only";
    public static final String STATS_KEY_BOOK_DOWNLOAD_NON_WIFI_ONLYN = "book_download_non_wifi_only";
    public static final String STATS_KEY_BOOK_APP_INSTALLED_BANNER = "book_app_installed_banner";
    public static final String STATS_KEY_BOOK_APP_DOWNLOAD_SETTING = "book_app_download_setting";
    public static final String STATS_KEY_BOOK_OPEN_PLUSBUTTON = "book_open_plusbutton";
    
    public static final String STATS_KEY_CLOSE_NIGHT_MODE = "bl_86";
    
    public static final String STATS_KEY_ADD_SPEED_DIAL_BANNER_TIMES = "cais_1";
    public static final String STATS_KEY_ADD_SPEED_DIAL_BANNER_ADD_TIMES = "cais_2";
    public static final String STATS_KEY_BLUE_PAGE_THEME_CLICK = "knbgd_03";
    public static final String STATS_KEY_BLUE_PAGE_THEME_PV = "knbgd_07";
    
    public static final String STATS_KEY_ALIPAY_SDK_INVOKE = "gw_pay01";
    public static final String STATS_KEY_ALIPAY_PAY_SUCCESS = "gw_pay02";
    public static final String STATS_KEY_ALIPAY_PAY_FAIL = "gw_pay03";
    public static final String STATS_KEY_ALIPAY_PAY_CANCEL = "gw_pay04";
    public static final String STATS_KEY_ALIPAY_PAY_NETWORK_ERROR = "gw_pay05";
    public static final String STATS_KEY_ALIPAY_PAY_DEX_ERROR = "gw_pay06";
    public static final String STATS_KEY_ALIPAY_PAY_SDK_ERROR = "gw_pay07";
    public static final String STATS_KEY_ALIPAY_PAY_RESULT_ERROR = "gw_pay08";

    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_UP_SCROLL_TAP = "kly4";
    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_UP_SCROLL_CLOSE_TAP = "kly5";
    /**
     * Keys from several prefixes (kly, lr_) sit in this group, so the prefix alone does not tell
     * which group a key belongs to.
     */
    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_SWITCH_TO_LIST_FROM_SETTING = "lr_042";
    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_SWITCH_TO_LIST_VIEW_BUBBLE = "lr_044";

    public static final String STATS_KEY_ATTEMPT_TO_CALL_AMAP_SDK = "h_19";
    public static final String STATS_KEY_AMAP_SDK_LOCATE_TIMEOUT = "h_20";
    public static final String STATS_KEY_AMAP_AND_ANDROID_SDK_LOCATE_TIMEOUT = "h_21";
    /**
     * Locate timeouts are split by network in a fixed order: wifi h_140, 3G h_141, other h_142.
     * Keep the same network order as the timed-success keys below.
     */
    public static final String STATS_KEY_AMAP_SDK_LOCATE_TIMEOUT_IN_WIFI = "h_140";
    public static final String STATS_KEY_AMAP_SDK_LOCATE_TIMEOUT_IN_3G = "h_141";
    public static final String STATS_KEY_AMAP_SDK_LOCATE_TIMEOUT_IN_OTHER = "h_142";
    public static final String STATS_KEY_ATTEMPT_TO_CALL_AMAP_SDK_BY_GPS = "h_139";
    /**
     * The success keys run in network-major order: wifi h_143–145, 3G h_146–148, other h_149–151.
     * Within each network they go 2s, 5s, 10s. For example, 3G within 5S is "h_147".
     */
    public static final String STATS_KEY_AMAP_SDK_LOCATE_SUCCESS_IN_WIFI_WITHIN_2S = "h_143";
    public static final String STATS_KEY_AMAP_SDK_LOCATE_SUCCESS_IN_WIFI_WITHIN_5S = "h_144";
    public static final String STATS_KEY_AMAP_SDK_LOCATE_SUCCESS_IN_WIFI_WITHIN_10S = "h_145";
    public static final String STATS_KEY_AMAP_SDK_LOCATE_SUCCESS_IN_3G_WITHIN_2S = "h_146";
    public static final String STATS_KEY_AMAP_SDK_LOCATE_SUCCESS_IN_3G_WITHIN_5S = "h_147";
    public static final String STATS_KEY_AMAP_SDK_LOCATE_SUCCESS_IN_3G_WITHIN_10S = "h_148";
    public static final String STATS_KEY_AMAP_SDK_LOCATE_SUCCESS_IN_OTHER_WITHIN_2S = "h_149";
    public static final String STATS_KEY_AMAP_SDK_LOCATE_SUCCESS_IN_OTHER_WITHIN_5S = "h_150";
    public static final String STATS_KEY_AMAP_SDK_LOCATE_SUCCESS_IN_OTHER_WITHIN_10S = "h_151";

    public static final String STATS_KEY_ADDRESSBAR_SEARCH_CLICK = "ym_sbox_1";
    public static final String STATS_KEY_ADDRESS_BAR_CLEAR_AUTO_PASTE_TEXT = "lr_053";
    public static final String STATS_KEY_ADDRESS_BAR_AUTO_PASTE_TEXT_GO = "lr_054";
    public static final String STATS_KEY_ADDRESS_BAR_EDIT_AUTO_PASTE_TEXT = "lr_055";
    
    public static final String STATS_KEY_CLICK_BARCODE_BUTTON = "erwm_01";
    public static final String STATS_KEY_CLICK_BARCODE_BUTTON_AFTER_STARTUP = "erwm_02";
    
    public static final String STATS_KEY_CLICK_BARCODE_BUTTON_AFTER_CLICK_HOME_BUTTON = "erwm_03";
    public static final String STATS_KEY_CLICK_BARCODE_BUTTON_AFTER_NEW_WINDOW = "erwm_04";
    public static final String STATS_KEY_CLICK_BARCODE_BUTTON_FROM_LAUNCHER = "erwm_05";
    public static final String STATS_KEY_CLOSE_PAGE_PREREAD = "spd_06";
    
    /**
     * The torch keys are not adjacent: close is "erwm_06" and open is "erwm_14". Album and
     * local-scan keys fill 07 to 10.
     */
    public static final String STATS_KEY_CAPTURE_CLICK_ALBUM = "erwm_07";
    public static final String STATS_KEY_CAPTURE_CLOSE_TORCH = "erwm_06";
    public static final String STATS_KEY_CAPTURE_LOCAL_SCAN_TIMEOUT = "erwm_08";
    public static final String STATS_KEY_CAPTURE_LOCAL_SCAN_SUCCESS = "erwm_09";
    public static final String STATS_KEY_CAPTURE_LOCAL_SCAN_FAIL = "erwm_10";
    public static final String STATS_KEY_CAPTURE_OPEN_TORCH = "erwm_14";
    public static final String STATS_KEY_CAN_NOT_RUN_AC_VERSION = "k01";
    
    /**
     * The values are declared out of numeric order: the main menu is "r01" and the homepage button
     * is "r02". Go by each value, not by position.
     */
    public static final String STATS_KEY_CLICK_ADDBOOKMARK_BUTTON_AFTER_STARTUP = "r04";
    public static final String STATS_KEY_CLICK_ADDON_BUTTON_AFTER_STARTUP = "r07";
    public static final String STATS_KEY_CLICK_MAINMENU_BUTTON_AFTER_STARTUP = "r01";
    public static final String STATS_KEY_CLICK_MULTIWINDOW_BUTTON_AFTER_STARTUP = "r03";
    public static final String STATS_KEY_CLICK_INPUTURLBAR_AFTER_STARTUP = "r05";
    public static final String STATS_KEY_CLICK_SEARCHBAR_AFTER_STARTUP = "r06";
    public static final String STATS_KEY_CLICK_HOMEPAGE_BUTTON_AFTER_STARTUP = "r02";
    public static final String STATS_KEY_CLICK_FAMOUSSITE_AFTER_STARTUP = "r08";
    public static final String STATS_KEY_CLICK_FOLDINGBAR_AFTER_STARTUP = "r09";
    public static final String STATS_KEY_CLICK_LAUNCHER_WIDGET_AFTER_STARTUP = "r10";

    public static final String STATS_KEY_CLOSE_CLOUD_ACCELERATE = "spd_04";
    public static final String STATS_KEY_CLOSE_WINDOW_BY_TOOLBAR = "win_01";
    public static final String STATS_KEY_CLOSE_WINDOW_BY_BACKKEY = "win_02";
    public static final String STATS_KEY_CLOSE_QUICK_MODE = "spd_03";
    
    /**
     * The trailing digit is 1 for the "can use" key and 0 for the "cannot use" key. The capital G
     * is part of the value.
     */
    public static final String STATS_KEY_CAN_USE_AC_VERSION = "Glb_ac_1";
    public static final String STATS_KEY_CANNOT_USE_AC_VERSION = "Glb_ac_0";

    /**
     * Level 0 uses two-digit suffixes, "m_00" and "m_01". These are separate strings from "m_0"
     * and "m_1", so level 0 success does not clash with level 1 success. For levels 1 to 4, fail
     * keys are level plus 4: FAIL_TIME_LEVEL2 is "m_6".
     */
    public static final String STATS_KEY_BARCODE_FAIL_TIME_LEVEL0 = "m_00";
    public static final String STATS_KEY_BARCODE_SUCCESS_TIME_LEVEL0 = "m_01";
    public static final String STATS_KEY_BARCODE_FAIL_TIME_LEVEL1 = "m_5";
    public static final String STATS_KEY_BARCODE_FAIL_TIME_LEVEL2 = "m_6";
    public static final String STATS_KEY_BARCODE_FAIL_TIME_LEVEL3 = "m_7";
    public static final String STATS_KEY_BARCODE_FAIL_TIME_LEVEL4 = "m_8";

    /**
     * The Fls_ prefix is capitalised, and that capital is part of the value.
     */
    public static final String STATS_KEY_APPEAR_FLASH_PLUGIN_DIALOGO_COUNT = "Fls_dlg";
    public static final String STATS_KEY_CLICK_INSTALL_FLASH_PLUGIN = "Fls_set";
    public static final String STATS_KEY_CLICK_CANCEL_FLASH_PLUGIN = "Fls_cncl";
    public static final String STATS_KEY_CLICK_FLASH_PLUGIN_INSTALL = "Fls_ins";
    /**
     * For levels 1 to 4, the success suffix equals the level: LEVEL3 is "m_3". Level 0 success is
     * "m_01" (above), not "m_0".
     */
    public static final String STATS_KEY_BARCODE_SUCCESS_TIME_LEVEL1 = "m_1";
    public static final String STATS_KEY_BARCODE_SUCCESS_TIME_LEVEL2 = "m_2";
    public static final String STATS_KEY_BARCODE_SUCCESS_TIME_LEVEL3 = "m_3";
    public static final String STATS_KEY_BARCODE_SUCCESS_TIME_LEVEL4 = "m_4";
    /**
     * This key also uses the m_ prefix. Its suffix is a letter rather than a number, so it stays
     * apart from the level keys.
     */
    public static final String STATS_KEY_BARCODE_RESULT_VERSION = "m_v";
    public static final String STATS_KEY_BAR_CODE = "m_24";
    
    /**
     * The video_dy numbers here are 98, 87, 89 and 88, not in declaration order. Each key has its
     * own fixed value.
     */
    public static final String STATS_KEY_CLICK_DOWNLOAD_MORE_BUTTON = "video_dy98";
    public static final String STATS_KEY_CLICK_CHCHED_VIDEO_ITEM = "video_dy87";
    public static final String STATS_KEY_CLICK_PLAY_CACHED_VIDEO = "video_dy89";
    public static final String STATS_KEY_CLICK_CHCHING_VIDEO_ITEM = "video_dy88";
    
    /**
     * "spd_01_1" extends "spd_01". A match on the "spd_01" prefix alone would also catch the quit
     * key.
     */
    public static final String STATS_KEY_CLICK_OPEN_QUICK_MODE_BUTTON_IN_SETTING = "spd_01";
    public static final String STATS_KEY_CLICK_QUIT_QUICK_MODE_BUTTON_IN_SETTING = "spd_01_1";
    
    public static final String STATS_KEY_BACKGROUND_PROCESS_TRAFFIC = "htll";

    
    /**
     * The suffix is not the bucket divided by 5. Buckets 5 to 20 map to sxz_1 to sxz_4, then 25
     * jumps to "sxz_6". No "sxz_5" is defined here, so a new bucket cannot be derived from its
     * neighbours and must be read from this list.
     */
    public static final String STATS_KEY_CLASSIFY_TIME_5 = "sxz_1";
    public static final String STATS_KEY_CLASSIFY_TIME_10 = "sxz_2";
    public static final String STATS_KEY_CLASSIFY_TIME_15 = "sxz_3";
    public static final String STATS_KEY_CLASSIFY_TIME_20 = "sxz_4";
    public static final String STATS_KEY_CLASSIFY_TIME_25 = "sxz_6";
    public static final String STATS_KEY_CLASSIFY_TIME_30 = "sxz_7";
    public static final String STATS_KEY_CLASSIFY_TIME_35 = "sxz_8";
    public static final String STATS_KEY_CLASSIFY_TIME_40 = "sxz_9";
    public static final String STATS_KEY_CLASSIFY_TIME_ABOVE40 = "sxz_10";
    /**
     * This is the only value in the class that ends with an underscore. Keep that trailing
     * underscore unchanged.
     */
    public static final String STATS_KEY_CLASSIFY_PATCH_RESULT = "sxz_pr_";
    public static final String STATS_KEY_CLASSIFY_START = "sxz_st";
    
    /**
     * Bucket bounds widen as they grow: 300 apart up to 1500, then 500 apart up to 3000, then
     * 4000, then MAX. The cm_b_ suffix is only the bucket's position, 1 to 10. For example, the
     * 2000 bucket is "cm_b_6".
     */
    public static final String STATS_KEY_BAR_CODE_SHOW_CONSUME_300 = "cm_b_1";
    public static final String STATS_KEY_BAR_CODE_SHOW_CONSUME_600 = "cm_b_2";
    public static final String STATS_KEY_BAR_CODE_SHOW_CONSUME_900 = "cm_b_3";
    public static final String STATS_KEY_BAR_CODE_SHOW_CONSUME_1200 = "cm_b_4";
    public static final String STATS_KEY_BAR_CODE_SHOW_CONSUME_1500 = "cm_b_5";
    public static final String STATS_KEY_BAR_CODE_SHOW_CONSUME_2000 = "cm_b_6";
    public static final String STATS_KEY_BAR_CODE_SHOW_CONSUME_2500 = "cm_b_7";
    public static final String STATS_KEY_BAR_CODE_SHOW_CONSUME_3000 = "cm_b_8";
    public static final String STATS_KEY_BAR_CODE_SHOW_CONSUME_4000 = "cm_b_9";
    public static final String STATS_KEY_BAR_CODE_SHOW_CONSUME_MAX = "cm_b_10";
    
    public static final String STATS_KEY_BACK_TO_APP = "cc_7";
    public static final String STATS_KEY_APP_TO_SD = "cm_7";

    public static final String STATS_KEY_BT_FILE = "dl_pop_06";
    public static final String STATS_KEY_BT_LOCAL_DOWNLOAD = "dl_pop_10";

    /**
     * The homepage variants use lr_058–062 and the general menu uses lr_063–069. Matching actions
     * pair up: paste 059/064, paste-and-go 060/065, clipboard 061/068, input method 062/069.
     * Select and copy-all exist only in the general menu.
     */
    public static final String STATS_KEY_ADDRESS_BAR_CONTEXT_MENU_SHOW = "lr_063";
    public static final String STATS_KEY_ADDRESS_BAR_CONTEXT_MENU_FROM_HOMEPAGE_SHOW = "lr_058";
    public static final String STATS_KEY_ADDRESS_BAR_CONTEXT_MENU_FROM_HOMEPAGE_CLICK_PASTE = "lr_059";
    public static final String STATS_KEY_ADDRESS_BAR_CONTEXT_MENU_FROM_HOMEPAGE_CLICK_PASTE_AND_GO = "lr_060";
    public static final String STATS_KEY_ADDRESS_BAR_CONTEXT_MENU_FROM_HOMEPAGE_CLICK_CLIPBOARD = "lr_061";
    public static final String STATS_KEY_ADDRESS_BAR_CONTEXT_MENU_FROM_HOMEPAGE_CLICK_INPUT_METHOD = "lr_062";
    public static final String STATS_KEY_ADDRESS_BAR_CONTEXT_MENU_CLICK_PASTE = "lr_064";
    public static final String STATS_KEY_ADDRESS_BAR_CONTEXT_MENU_CLICK_PASTE_AND_GO = "lr_065";
    public static final String STATS_KEY_ADDRESS_BAR_CONTEXT_MENU_CLICK_SELECT = "lr_066";
    public static final String STATS_KEY_ADDRESS_BAR_CONTEXT_MENU_CLICK_COPY_ALL = "lr_067";
    public static final String STATS_KEY_ADDRESS_BAR_CONTEXT_MENU_CLICK_CLIPBOARD = "lr_068";
    public static final String STATS_KEY_ADDRESS_BAR_CONTEXT_MENU_CLICK_INPUT_METHOD = "lr_069";
    public static final String STATS_KEY_CLICK_WHEN_ADDRESS_BAR_SHOWN_BY_SCROLLING = "mxy_1";

    public static final String STATS_KEY_BIG_PLAY_BUTTON_CLICK = "video_dy24";
    public static final String STATS_KEY_BRIGHTNESS_DOWN = "video_dy21";
    public static final String STATS_KEY_BRIGHTNESS_UP = "video_dy20";

    public static final String STATS_KEY_CLICK_TRANSLATE_OF_TOOL_BOX = "tls_ts";
    public static final String STATS_KEY_CLICK_SAVE_WEB_PAGE_OF_TOOL_BOX = "tls_sv";
    public static final String STATS_KEY_CLICK_REFRESH_TIMER_OF_TOOL_BOX = "tls_rl";
    public static final String STATS_KEY_CLICK_GRAFFITI_OF_TOOL_BOX = "tls_jt";
    public static final String STATS_KEY_CLICK_SEARCH_IN_PAGE_OF_TOOL_BOX = "tls_sc";
    public static final String STATS_KEY_CLICK_PAGE_PROPERTIES_OF_TOOL_BOX = "tls_at";
    
    /**
     * The ym_zyfz_ suffixes run 1 to 4 in declaration order.
     */
    public static final String STATS_KEY_CLICK_SELECT_MORE_OF_FREEMENU = "ym_zyfz_1";
    public static final String STATS_KEY_CLICK_COPY_OF_FREEMENU = "ym_zyfz_2";
    public static final String STATS_KEY_CLICK_SEARCH_OF_FREEMENU = "ym_zyfz_3";
    public static final String STATS_KEY_CLICK_SHARE_OF_FREEMENU = "ym_zyfz_4";

    /**
     * The ym_boxmenu_ suffixes 1 to 7 are declared out of order, with copy-all as 4 and placed
     * first. The values are fixed per action.
     */
    public static final String STATS_KEY_CLICK_COPY_ALL_OF_CONTEXT_MENU = "ym_boxmenu_4";
    public static final String STATS_KEY_CLICK_PASTE_OF_CONTEXT_MENU = "ym_boxmenu_1";
    public static final String STATS_KEY_CLICK_PASTE_AND_GO_OF_CONTEXT_MENU = "ym_boxmenu_2";
    public static final String STATS_KEY_CLICK_SELECT_OF_CONTEXT_MENU = "ym_boxmenu_3";
    public static final String STATS_KEY_CLICK_CLIPBOARD_OF_CONTEXT_MENU = "ym_boxmenu_5";
    public static final String STATS_KEY_CLICK_INPUT_MEATHOD_OF_CONTEXT_MENU = "ym_boxmenu_6";
    public static final String STATS_KEY_CLICK_PASTE_AND_SEARCH_OF_CONTEXT_MENU = "ym_boxmenu_7";
    
    public static final String STATS_KEY_CLOUDSYNC_MENU_CLICKSYNC_COUNT = "menu_cloud";
    
    public static final String STATS_KEY_CLOUDSYNC_BOOKMARK_CUSTOM_COUNT = "cloud_bookmark_synbtn";
    public static final String STATS_KEY_CLOUDSYNC_BOOKMARK_OTHERDEVICE_CLICK_COUNT = "cloud_bookmark_click";

    public static final String STATS_KEY_CLOUDSYNC_BG_TRAFFIC = "ytbll_b";
    
    public static final String STATS_KEY_BROWSER_IN_BACKGROUND_ON_LOAD_URL = "h_156";

    public static final String STATS_KEY_CLICK_PROXY_FLAG = "dlpxy_1";

	/**
	 * These two use two digits ("lr_72"), while the other lr_ keys are zero-padded to three
	 * ("lr_042"). "lr_72" and "lr_072" are different keys.
	 */
	public static final String STATS_KEY_CLICK_GOOGLE_SUGGESTION_WORD = "lr_72";
	public static final String STATS_KEY_CLICK_SEARCH_WORD = "lr_73";
	
	public static final String STATS_KEY_CLICK_LICENSE_FROM_GUIDE = "guide_terms";
	public static final String STATS_KEY_CLICK_SHARE_FB_FASTER_BUTTON = "lyn_1";
}
