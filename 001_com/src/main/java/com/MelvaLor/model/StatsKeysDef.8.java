package com.MelvaLor.model;

// Statistics key constants.
public class StatsKeysDef {
    
    //晴天护眼模式
	public static final String STATS_READ_MODEL = "a96";

    //新版本升级以及分版本逻辑相关统计
    public static final String UC_UPGRADE_REQUEST = "upgrade_dl_01"; //发起升级请求
    /**
     * Every value here is a compile-time constant, so code that reads it keeps its own copy of the
     * string. A changed value only takes effect in code that is recompiled.
     */
    public static final String UC_UPGRADE_REQUEST_NOMARL_URL = "upgrade_dl_02"; //:通过普通更新URL请求升级
    public static final String UC_UPGRADE_REQUEST_NOMRAL_URL_FAILED = "upgrade_dl_03"; //:普通更新URL请求失败
    public static final String UC_UPGRADE_REQUEST_SAFE_URL = "upgrade_dl_04"; //:通过安全更新URL请求升级
    public static final String UC_UPGRADE_REQUEST_SAFE_URL_FAILED = "upgrade_dl_05"; //:安全更新URL请求失败
    public static final String UC_UPGRADE_REQUEST_DOWNLOAD_SUCCESS = "upgrade_dl_06"; //:新版本下载成功
    public static final String UC_UPGRADE_REQUEST_DOWNLOAD_FAILED = "upgrade_dl_07"; //:新版本下载失败
    
    //老用户补发SN统计相关
    public static final String STATS_UCPARAM_PARSE_ERROR_LOAD_OLD_DATA = "ucprm1";
    public static final String STATS_UCPARAM_PARSE_ERROR_PARSE_OLD_DATA = "ucprm2";
    /**
     * ucprm01 and ucprm1 are different strings, even though the digits read as the same number.
     * The two-digit and one-digit forms name different events.
     */
    public static final String STATS_UCPARAM_INIT_LOAD_BEAN1_FAIL = "ucprm01";
    public static final String STATS_UCPARAM_INIT_LOAD_BEAN1_SUCCESS = "ucprm02";  
    public static final String STATS_UCPARAM_INIT_LOAD_AND_PARSE_BEAN1_FAIL = "ucprm03";  

    /**
     * usreq1 to usreq3 are numbered in the order total, ok, fail. The init, force and act counters
     * use word suffixes instead of numbers.
     */
    public static final String STATS_US_REQ_TOTAL = "usreq1";
    public static final String STATS_US_REQ_OK_COUNT = "usreq2";
    public static final String STATS_US_REQ_FAIL_COUNT = "usreq3";
    public static final String STATS_US_REQ_INIT_COUNT = "us_init";
    public static final String STATS_US_REQ_FORCE_COUNT = "us_force";
    public static final String STATS_US_REQ_INTL_ACTIVE_COUNT = "us_act";

    /**
     * With and without are separate counters, not one key with a flag. IMEI has both usreq_wo_ei
     * and usreq_w_ei, and SN has both usreq_wo_sn and usreq_w_sn.
     */
    public static final String STATS_US_REQ_WITHOUT_IMEI_COUNT = "usreq_wo_ei";
    public static final String STATS_US_REQ_WITHOUT_MAC_COUNT = "usreq_wo_acm";
    public static final String STATS_US_REQ_WITHOUT_GPS_COUNT = "usreq_wo_gps";
    public static final String STATS_US_REQ_WITHOUT_SN_COUNT = "usreq_wo_sn";
    public static final String STATS_US_REQ_WITHOUT_CP_PARAM_COUNT = "usreq_wo_cp";
    public static final String STATS_US_REQ_WITHOUT_EXT_PARAM_COUNT = "usreq_wo_ep";
    public static final String STATS_US_RESP_WITHOUT_EXT_PARAM_COUNT = "usresp_wo_ep";
    public static final String STATS_US_REQ_WITH_IMEI_COUNT = "usreq_w_ei";
    public static final String STATS_US_REQ_WITH_SN_COUNT = "usreq_w_sn";

    /**
     * init_us_wmr and init_us_wsr differ by one letter, m for the main request and s for the sub
     * request. A typo between them would count under the other key without any error.
     */
    public static final String STATS_US_INIT_WITH_MAIN_US_REQ_COUNT = "init_us_wmr";
    public static final String STATS_US_INIT_WITH_SUB_US_REQ_COUNT = "init_us_wsr";

    public static final String STATS_WITHOUT_SN_AT_START = "init_wo_sn";
    public static final String STATS_WITHOUT_SN_AT_COVER_START_COUNT = "init_wosn_cs";
    public static final String STATS_WITHOUT_SN_AT_NORMAL_START_COUNT = "init_wosn_ns";
    
    /**
     * These keys combine SN presence with start type. wsn and wosn give the SN state, and fs, cs
     * and ns give the start type, as in the constant names.
     */
    public static final String STATS_WITHOUT_SN_AT_FIRST_START_COUNT = "init_wosn_fs";
    public static final String STATS_WITH_SN_AT_FIRST_START_COUNT = "init_wsn_fs";
    public static final String STATS_WITH_SN_AT_START = "init_w_sn";
    public static final String STATS_WITHOUT_CP_AT_START_COUNT = "init_wo_cp";
    public static final String STATS_WITH_SN_AT_COVER_START_COUNT = "init_wsn_cs";
    public static final String STATS_WITH_SN_AT_NORMAL_START_COUNT = "init_wsn_ns";

    public static final String STATS_RECV_SN_BY_FOX_COUNT = "sn_by_fx";
    /**
     * sn_by_fx_wsn and sn_by_fx_wolsn split the sn_by_fx events by whether a local SN was already
     * present.
     */
    public static final String STATS_RECV_DIFF_SN_COUNT = "sn_diff";
    public static final String STATS_RECV_SN_BY_FOX_WITH_LOCAL_SN_COUNT = "sn_by_fx_wsn";
    public static final String STATS_RECV_SN_BY_FOX_WITHOUT_LOCAL_SN_COUNT = "sn_by_fx_wolsn";
    
    //cmcc弹窗统计项
    public static final String STATS_USE_CMCC_DIALOG_SHOW_TIMES = "cmcc01";
    public static final String STATS_USE_CMCC_DIALOG_SELECT_YES_TIMES = "cmcc02";
    public static final String STATS_USE_CMCC_DIALOG_SELECT_NO_TIMES = "cmcc03";
    public static final String STATS_USE_CMCC_DIALOG_NO_TIPS_TIMES = "cmcc04";

    //WA统计项
    public static final String STATS_WA_FILE_WRITE = "wa_file";
    /**
     * wa_file, wa_filere and wa_fileto share a prefix, so a key built by appending to wa_file has
     * to produce one of these exact strings to match.
     */
    public static final String STATS_WA_FILE_WRITERE = "wa_filere";
    public static final String STATS_WA_FILE_WRITE_TOTAL = "wa_fileto";
    public static final String STATS_WA_NET_HEAD = "wa_net";
    public static final String STATS_WA_NET_TOTAL = "wa_netto";

    //apk 文件扫描统计项
    public static final String STATS_SAFE_SCAN = "dl_13";

    public static final String STATS_ROM_TOTAL_SIZE = "ucera_0";
    public static final String STATS_ROM_AVAILABLE_SIZE = "ucera_1";
    
    /**
     * dl_ numbers are spread over several groups in this class, from dl_3 up to dl_62. A new dl_
     * key has to be checked against all of them, because two constants with the same value cannot
     * be told apart once recorded.
     */
    public static final String Stats_DL_NEW_TASK_DIALOG_CLICK_FILE_NAME = "dl_56";

    //SDcard不可用，无后台下载或添加下载任务给用户提示统计
    public static final String STATS_SDCARD_UNVAILABLE_DIALOG = "knsd_01";
    public static final String STATS_SDCARD_UNVAILABLE_REMIND_CRATE_TASK = "knsd_02";
    /**
     * The numbers run opposite to the declaration order here: try is dl_62 and download anyway is
     * dl_61. This group also mixes the knsd_ and dl_ prefixes.
     */
    public static final String STATS_SDCARD_UNVAILABLE_TRY = "dl_62";
    public static final String STATS_SDCARD_UNVAILABLE_DOWNLOAD_ANYWAY = "dl_61";
    
    //智能限速下载
    public static final String STATS_SMART_LIMT_DL_SWICH_ON = "kndlspd_02";
    /**
     * Off is kndlspd_01 and on is kndlspd_02, the reverse of the declaration order. The value, not
     * the position in this class, decides the key.
     */
    public static final String STATS_SMART_LIMT_DL_SWICH_OFF = "kndlspd_01";
    
    /**
     * T and C keys pair by the trailing digit, 0 through 8. Adding a level means adding both keys
     * with the same digit.
     */
    public static final String STATS_ZDL_GX_T0 = "zdl_gx_t0";
    public static final String STATS_ZDL_GX_C0 = "zdl_gx_c0";
    public static final String STATS_ZDL_GX_T1 = "zdl_gx_t1";
    public static final String STATS_ZDL_GX_C1 = "zdl_gx_c1";
    public static final String STATS_ZDL_GX_T2 = "zdl_gx_t2";
    public static final String STATS_ZDL_GX_C2 = "zdl_gx_c2";
    public static final String STATS_ZDL_GX_T3 = "zdl_gx_t3";
    public static final String STATS_ZDL_GX_C3 = "zdl_gx_c3";
    public static final String STATS_ZDL_GX_T4 = "zdl_gx_t4";
    public static final String STATS_ZDL_GX_C4 = "zdl_gx_c4";
    public static final String STATS_ZDL_GX_T5 = "zdl_gx_t5";
    public static final String STATS_ZDL_GX_C5 = "zdl_gx_c5";
    public static final String STATS_ZDL_GX_T6 = "zdl_gx_t6";
    public static final String STATS_ZDL_GX_C6 = "zdl_gx_c6";
    public static final String STATS_ZDL_GX_T7 = "zdl_gx_t7";
    public static final String STATS_ZDL_GX_C7 = "zdl_gx_c7";
    public static final String STATS_ZDL_GX_T8 = "zdl_gx_t8";    
    public static final String STATS_ZDL_GX_C8 = "zdl_gx_c8";
    
    //横屏统计项
    public static final String STATS_SETTING_FIT_TO_SCREEN_ON = "lr_028"; //横屏时 开启自动适应屏幕
    /**
     * Each setting uses two consecutive numbers, on first and then off. Fit to screen is lr_028
     * and lr_029; text only is lr_030 and lr_031.
     */
    public static final String STATS_SETTING_FIT_TO_SCREEN_OFF = "lr_029"; //横屏时 关闭自动适应屏幕
    public static final String STATS_SETTING_TEXT_ONLY_ON = "lr_030"; //横屏时 开启仅文本模式
    public static final String STATS_SETTING_TEXT_ONLY_OFF = "lr_031"; //横屏时 关闭仅文本模式
    
    //账号入口点击统计项
    public static final String STATS_SETTING_NOT_LOGINED_ACCOUNT_CLICKED = "lr_080a"; //未登入时点击帐号
    /**
     * lr_080a and lr_080b differ only in the final letter, which records the login state at the
     * time of the click.
     */
    public static final String STATS_SETTING_LOGINED_ACCOUNT_CLICKED = "lr_080b";     //登入后点击帐号

    //流量
    public static final String STATS_TRAFFIC = "a44";
    public static final String STATS_WINDOW_LIST = "a12";//窗口列表页面查看次数
    public static final String STATS_REFRESH = "a18";
    public static final String STATS_YNCHRONIZE = "a65";
    public static final String STATS_SEARCHINPAGE = "a23";
    public static final String STATS_SAVEPAGE = "a30";
    public static final String STATS_SETTING = "a32";
    public static final String STATS_RESETSETTING = "a89";
    public static final String STATS_SCREENSHOT_GRAFFITI = "a165";
    
    
    public static final String STATS_ZOOMMODE = "a39";
    
    public static final String STATS_SHOPPING_SLIENT_DL_SUCESS = "gw_zx03";//触发默认下载成功
    public static final String STATS_SHOPPING_RECOMMENT1_DIALOG_SHOW = "gw_zx04"; //购物车弹窗显示
    public static final String STATS_SHOPPING_RECOMMENT1_DIALOG_YES = "gw_zx06"; //购物车弹窗下载按钮点击
    public static final String STATS_SHOPPING_RECOMMENT1_DIALOG_CANCEL = "gw_zx08"; //购物车弹窗取消按钮点击
    /**
     * gw_zx012 is compared as text, so it is a different key from gw_zx12. The leading zero is
     * part of the key.
     */
    public static final String STATS_SHOPPING_SLIENT_DL_FAILED = "gw_zx012";//触发默认下载失败

    //淘宝登录统计
    public static final String STATS_TAOBAO_NO_NETWORK_TOAST = "gw_login_noweb";
    public static final String STATS_TAOBAO_SDK_INVOKE = "gw_login_tbsdk";
    public static final String STATS_TAOBAO_SDK_LOGIN_FAILED = "gw_login_tbsdk_n";
    public static final String STATS_TAOBAO_SDK_LOGIN_SUCCESS = "gw_login_tbsdk_y";

    public static final String STATS_REPORT_WEBSITE = "a164";

    //Account Key相关统计
    public static final String STATS_REQ_ACCOUNT_KEY_TIMES_MAX_0 = "rakt0";
    public static final String STATS_REQ_ACCOUNT_KEY_TIMES_MAX_1 = "rakt1";
    /**
     * The suffix is the bucket's position, not the count. The at-most-3 bucket is rakt2 and the
     * at-most-5 bucket is rakt3, so the key cannot be read off the constant name.
     */
    public static final String STATS_REQ_ACCOUNT_KEY_TIMES_MAX_3 = "rakt2";
    public static final String STATS_REQ_ACCOUNT_KEY_TIMES_MAX_5 = "rakt3";
    public static final String STATS_REQ_ACCOUNT_KEY_TIMES_MORE_5 = "rakt4";

    /**
     * Reason keys pair with bucket keys by the digit after rakt. The RESON2 keys start with rakt2,
     * which is the at-most-3 bucket, not a count of 2. The nk and nrs endings split each bucket by
     * cause.
     */
    public static final String STATS_REQ_ACCOUNT_KEY_RESON0_NO_MAX_KEY = "rakt0_nk";
    public static final String STATS_REQ_ACCOUNT_KEY_RESON0_NO_RAND_STR = "rakt0_nrs";
    public static final String STATS_REQ_ACCOUNT_KEY_RESON1_NO_MAX_KEY = "rakt1_nk";
    public static final String STATS_REQ_ACCOUNT_KEY_RESON1_NO_RAND_STR = "rakt1_nrs";
    public static final String STATS_REQ_ACCOUNT_KEY_RESON2_NO_MAX_KEY = "rakt2_nk";
    public static final String STATS_REQ_ACCOUNT_KEY_RESON2_NO_RAND_STR = "rakt2_nrs";
    public static final String STATS_REQ_ACCOUNT_KEY_RESON3_NO_MAX_KEY = "rakt3_nk";
    public static final String STATS_REQ_ACCOUNT_KEY_RESON3_NO_RAND_STR = "rakt3_nrs";
    public static final String STATS_REQ_ACCOUNT_KEY_RESON4_NO_MAX_KEY = "rakt4_nk";
    public static final String STATS_REQ_ACCOUNT_KEY_RESON4_NO_RAND_STR = "rakt4_nrs";


    //SUBBID相关统计
    public static final String STATS_SUBBID_CHANGED_TO_352_BY_RULE_ONE = "subbidrule1";//第一种方式改写成352
    /**
     * The rule keys are numbered one and two in the constant names and 1 and 2 in the values. The
     * separate total key is addsubbid352.
     */
    public static final String STATS_SUBBID_CHANGED_TO_352_BY_RULE_TWO = "subbidrule2";//第二种方式改写成352
    public static final String STATS_SUBBID_CHANGED_TO_352 = "addsubbid352";//最总获取的是352，不管之前的是不是352


    //阅读模式相关统计
    public static final String STATS_READER_ENTRY_PAGE_TOOLBAR_REFRESH_ARTICLE = "jydd_1";
    public static final String STATS_READER_ENTRY_PAGE_TOOLBAR_OFFLINE_BTN_CLICK = "jydd_2";
    public static final String STATS_READER_ALL_SELECT_OFFLINE_BTN_CLICK = "jydd_3";
    public static final String STATS_READER_ENTRY_PAGE_ADD_BTN_CLICK = "jydd_4";
    public static final String STATS_READER_ENTRY_PAGE_SWITCH_CHANNEL_TOTAL = "jydd_5";
    public static final String STATS_READER_ENTRY_PAGE_NAVIGATE_BTN_CLICK = "jydd_6";
    public static final String STATS_READER_CHECK_ORIGIN_ARTICLE = "jydd_7";
    public static final String STATS_READER_SHARE_ARTICLE_BTN_CLICK = "jydd_8";
    /**
     * Reader keys run from jydd_100 to jydd_128 without gaps across the range, success and failure
     * groups below. A new key has to take jydd_129 or later rather than renumber the ones after
     * it.
     */
    public static final String STATS_READER_SUMMARY_VIEW_SCROLL_FRAME_RATE_RANGE_1 = "jydd_100";
    public static final String STATS_READER_SUMMARY_VIEW_SCROLL_FRAME_RATE_RANGE_2 = "jydd_101";
    public static final String STATS_READER_SUMMARY_VIEW_SCROLL_FRAME_RATE_RANGE_3 = "jydd_102";
    public static final String STATS_READER_SUMMARY_VIEW_SCROLL_FRAME_RATE_RANGE_4 = "jydd_103";
    public static final String STATS_READER_SUMMARY_VIEW_SCROLL_FRAME_RATE_RANGE_5 = "jydd_104";
    public static final String STATS_READER_SUMMARY_VIEW_SCROLL_DOWN_TIME_RANGE_1 = "jydd_105";
    public static final String STATS_READER_SUMMARY_VIEW_SCROLL_DOWN_TIME_RANGE_2 = "jydd_106";
    public static final String STATS_READER_SUMMARY_VIEW_SCROLL_DOWN_TIME_RANGE_3 = "jydd_107";
    public static final String STATS_READER_SUMMARY_VIEW_SCROLL_DOWN_TIME_RANGE_4 = "jydd_108";
    public static final String STATS_READER_SUMMARY_VIEW_SCROLL_DOWN_GET_DATA_SUCCESS = "jydd_109";
    public static final String STATS_READER_SUMMARY_VIEW_SCROLL_DOWN_GET_DATA_FAILED = "jydd_110";
    public static final String STATS_READER_SUMMARY_VIEW_FIRST_GET_DATA_TIME_RANGE_1 = "jydd_111";
    public static final String STATS_READER_SUMMARY_VIEW_FIRST_GET_DATA_TIME_RANGE_2 = "jydd_112";
    public static final String STATS_READER_SUMMARY_VIEW_FIRST_GET_DATA_TIME_RANGE_3 = "jydd_113";
    public static final String STATS_READER_SUMMARY_VIEW_FIRST_GET_DATA_TIME_RANGE_4 = "jydd_114";
    public static final String STATS_READER_SUMMARY_VIEW_FIRST_GET_DATA_SUCCESS = "jydd_115";
    public static final String STATS_READER_SUMMARY_VIEW_FIRST_GET_DATA_FAILED = "jydd_116";
    public static final String STATS_READER_SUMMARY_VIEW_HOT_COVER_LODE_TIME_RANGE_1 = "jydd_117";
    public static final String STATS_READER_SUMMARY_VIEW_HOT_COVER_LODE_TIME_RANGE_2 = "jydd_118";
    public static final String STATS_READER_SUMMARY_VIEW_HOT_COVER_LODE_TIME_RANGE_3 = "jydd_119";
    public static final String STATS_READER_SUMMARY_VIEW_HOT_COVER_LODE_TIME_RANGE_4 = "jydd_120";
    public static final String STATS_READER_SUMMARY_VIEW_ITEM_COVER_LODE_TIME_RANGE_1 = "jydd_121";
    public static final String STATS_READER_SUMMARY_VIEW_ITEM_COVER_LODE_TIME_RANGE_2 = "jydd_122";
    public static final String STATS_READER_SUMMARY_VIEW_ITEM_COVER_LODE_TIME_RANGE_3 = "jydd_123";
    public static final String STATS_READER_SUMMARY_VIEW_ITEM_COVER_LODE_TIME_RANGE_4 = "jydd_124";
    public static final String STATS_READER_SUMMARY_VIEW_HOT_COVER_LODE_SUCCESS = "jydd_125";
    public static final String STATS_READER_SUMMARY_VIEW_HOT_COVER_LODE_FAILED = "jydd_126";
    public static final String STATS_READER_SUMMARY_VIEW_ITEM_COVER_LODE_SUCCESS = "jydd_127";
    public static final String STATS_READER_SUMMARY_VIEW_ITEM_COVER_LODE_FAILED = "jydd_128";
    
    public static final String STATS_SEND_TO_DESKTOP_BACK_DISPLAY = "lyn_11";//快速导航展示次数
    public static final String STATS_SEND_TO_DESKTOP_DOUBLE_BACK_DISPLAY = "lyn_12"; //双击返回快捷键展示次数
    public static final String STATS_SEND_TO_DESKTOP_MENU_DISPLAY = "lyn_13"; //UC菜单添加到桌面快捷键展示次数
    public static final String STATS_SEND_TO_DESKTOP_BACK_CHECKED = "lyn_4";//快速导航确定按钮点击
    /**
     * Within each prompt the ignore button takes the lower number. Double back uses lyn_5 for
     * ignore and lyn_6 for ok; the menu uses lyn_7 for ignore and lyn_8 for ok. Display counts sit
     * apart at lyn_11 to lyn_13.
     */
    public static final String STATS_SEND_TO_DESKTOP_DOUBLE_BACK_OK = "lyn_6"; //双击返回快捷键确定按钮
    public static final String STATS_SEND_TO_DESKTOP_DOUBLE_BACK_IGNORE = "lyn_5"; //双击返回快捷键忽略按钮
    public static final String STATS_SEND_TO_DESKTOP_MENU_OK = "lyn_8"; //UC菜单添加到桌面快捷键确定按钮
    public static final String STATS_SEND_TO_DESKTOP_MENU_IGNORE = "lyn_7"; //UC菜单添加到桌面快捷键忽略按钮

    public static final String STAT_KEY_ADDON_INSTALL = "c1";//插件安装计数
    public static final String STAT_KEY_ADDON_UNINSTALL = "c2";//插件删除计数  
    /**
     * Keys are matched as exact strings, so case counts. c1 and c2 are lowercase while C4 onward
     * are uppercase, and c4 would be a different key from C4.
     */
    public static final String STAT_KEY_SHOW_RECOMMEND = "C4"; //应用中心入口展现计数
    public static final String STAT_KEY_DOWNLOAD_RECOMMEND = "C5"; //应用中心下载触发计数
    public static final String STAT_KEY_CHECK_DETAILS = "C6"; //应用中心详情触发计数

    public static final String STAT_KEY_PASSIVE_SHOW_TOAST = "C8"; //Toast展现计数
    public static final String STAT_KEY_PASSIVE_DOWNLOAD = "C9"; //通知栏下载触发计数
    public static final String STAT_KEY_PASSIVE_DETAIL = "C10"; //通知栏详情触发计数
    public static final String STAT_KEY_PASSIVE_CANCLE = "C11"; //通知栏取消计数
    public static final String STAT_KEY_PASSIVE_SHOW_IN_TOAST = "C12"; //通知栏取消时toast显示计数
    public static final String STAT_KEY_PASSIVE_QUICK_INSTALL = "C13";//通知栏快速安装触发计数
    
    public static final String Stats_EDIT_FILE_NAME = "dl_4";
    public static final String Stats_EDIT_SAVE_PATH = "dl_5";  

    //第三方sdk分享相关的统计项
    public static final String THIRD_PARTY_SDK_SINA = "sdk_sina";  
    public static final String THIRD_PARTY_SDK_SINACLIENT_YES_LOGOUT = "sdk_sinaclient_yes_logout";  
    public static final String THIRD_PARTY_SDK_SINACLIENT_NO = "sdk_sinaclient_no";  
    public static final String THIRD_PARTY_SDK_TOKEN_SINA = "sdk_token_sina";  
    public static final String THIRD_PARTY_SDK_TOKEN_SINA_UC = "sdk_token_sina_uc";  
    
    //BR快速弹出token
    public static final String THIRD_PARTY_UCBR_TOKEN_SINA = "ucbr_token_sina";  

    public static final String STATS_UC_NETWORK_DISK = "SkyDrive_1";

    // 预缓存 统计相关
    public static final String STAT_KEY_CLEAR_PRECACHE_ERROR = "hej_1";// 清理 预缓存 发生错误 
    public static final String STATS_UC_DOWNLOAD_HELPER = "dl_3";
    
    //分享统计
    public static final String STATS_SHARE = "share";
    public static final String STATS_SEND_PAGE = "a114";

    public static final String STATS_WEBAPP_ADDTOBOOKMARK = "bmode_b0";
    public static final String STATS_WEBAPP_SENDTODESKTOP = "bmode_b3";
    public static final String STATS_WEBAPP_SENDTONAVI = "bmode_b2";
    public static final String STATS_WEBAPP_MENU = "bmode_m";
    public static final String STATS_WEBAPP_REFRESH = "bmode_r";

    //保存图片到相册询问弹框统计项
    public static final String STATS_SAVE_IMAGE_DIALOG_SHOW = "d80";
    public static final String STATS_SAVE_IMAGE_DIALOG_YES = "d81";
    
    //上传统计
    public static final String STATS_UPLOAD_START = "u_1";
    public static final String STATS_UPLOAD_SUCCESS = "u_2";
    public static final String STATS_UPLOAD_FAILED = "u_3";
    
    //夜间模式相关统计
    public static final String STATS_USE_NIGHT_MODE_WHEN_6_TO_7 = "moonsdl_16";
    public static final String STATS_USE_NIGHT_MODE_WHEN_7_TO_8 = "moonsdl_17";
    public static final String STATS_USE_NIGHT_MODE_WHEN_8_TO_9 = "moonsdl_18";
    public static final String STATS_USE_NIGHT_MODE_WHEN_9_TO_10 = "moonsdl_19";
    public static final String STATS_USE_NIGHT_MODE_WHEN_10_TO_11 = "moonsdl_20";
    public static final String STATS_USE_NIGHT_MODE_WHEN_11_TO_12 = "moonsdl_21";
    public static final String STATS_USE_NIGHT_MODE_WHEN_12_TO_13 = "moonsdl_22";
    public static final String STATS_USE_NIGHT_MODE_WHEN_13_TO_14 = "moonsdl_23";
    public static final String STATS_USE_NIGHT_MODE_WHEN_14_TO_15 = "moonsdl_24";
    public static final String STATS_USE_NIGHT_MODE_WHEN_15_TO_16 = "moonsdl_25";
    public static final String STATS_USE_NIGHT_MODE_WHEN_16_TO_17 = "moonsdl_26";
    public static final String STATS_USE_NIGHT_MODE_WHEN_17_TO_18 = "moonsdl_27";
    public static final String STATS_USE_NIGHT_MODE_WHEN_18_TO_19 = "moonsdl_28";

    //重新下载返回键
    public static final String STATS_RETRY_FROM_DOWNLOAD_FAIL_FINISHED_BANNER = "dl_24";
    //重命名下载任务
    public static final String STATS_RENAME = "dl_10";
    //单独删除一个下载任务
    public static final String STATS_SINGLE_DELETE_TASK__IN_FINISHEDLIST = "dl_14";
    public static final String STATS_SINGLE_DELETE_TASK__IN_LOADINGLIST = "dl_8";
    
    //增加皮肤推荐的入口点击数
    public static final String STATS_SKIN_MANAGER = "a153";
        
    //智能无图加载的相关统计
    public static final String STATS_SMART_NOPIC_OPEN = "knnopic_01"; //进入设置页把“无图模式”设置打开时
    public static final String STATS_SMART_NOPIC_CLOSE = "knnopic_02"; //进入设置页把“无图模式”设置关闭时
    public static final String STATS_SMART_NOPIC_OPEN_IN_NONE_WIFI = "knnopic_03"; //在非wifi下进入到“无图模式”中时
    public static final String STATS_SMART_NOPIC_CHOOSE_NO_PIC = "knnopic_04"; //在非wifi环境下，选择了“不加载图片”方式打开一个页面加载时

    public static final String STATS_QUICK_DOWNLOAD_BUTTON = "dl_6";
    
    //工具栏停止加载按钮点击
    public static final String STATS_STOP_LOADING_BTN_IN_TOOLBAR_CLICKED = "lr_026";
}
