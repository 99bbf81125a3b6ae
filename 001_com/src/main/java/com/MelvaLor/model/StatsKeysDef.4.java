package com.MelvaLor.model;

/**
 * Holds only compile-time String constants, so javac copies each value into every class that reads
 * it. After changing a value, recompile all callers or they keep sending the old key. No two
 * constants here share a value. Several groups are declared in name order rather than value order,
 * so search for the string itself before adding a key, to avoid reusing one.
 */
public class StatsKeysDef {
    /**
     * 跳转安装第三方应用的次数  
     */
    public static final String STATS_KEY_JS_STARTAPP = "ym_callapp"; 
    
    /**
     * 跳转安装第三方应用失败次数
     */
    public static final String STATS_KEY_JS_STARTAPP_FAIL = "ym_callapp_fail"; 
    
    // 启动统计
    public static final String STATS_KEY_LAUNCH = "c_1110";
    
    /**
     * Launcher 相关统计：
     * 点击进入正常模式的次数	k02
     * 多窗口添加	speed_dial_add
     */
    public static final String STATS_KEY_LAUNCH_NORMAL_UC_BROWSER_FROM_AC_VERSION = "k02";
    public static final String STATS_KEY_LAUNCHER_SEARCHBAR_AVAILABLE = "k09";
    public static final String STATS_KEY_LAUNCHER_WIDGET_ADDED_BY_USER = "speed_dial_add";
    
    /**
     * 进入新菜单（菜单弹出）的总次数	wee_25
     */
    public static final String STATS_KEY_MENU_BOOKMARK_HISTORY_TIMES = "wee_25"; 
    
    /**
     * 导航&书签同步：添加书签后同步或取消的次数
     */
    public static final String STATS_KEY_NAVISYNC_ADD_AND_SYNC_1 = "wee_32";
    /**
     * Sync and cancel keys interleave. The 1, 5 and 10 sync variants take the even values wee_32,
     * wee_34 and wee_36. Each cancel variant takes the next odd value: wee_33, wee_35 and wee_37.
     */
    public static final String STATS_KEY_NAVISYNC_ADD_AND_SYNC_5 = "wee_34";
    public static final String STATS_KEY_NAVISYNC_ADD_AND_SYNC_10 = "wee_36";
    public static final String STATS_KEY_NAVISYNC_ADD_AND_CANCEL_1 = "wee_33";
    public static final String STATS_KEY_NAVISYNC_ADD_AND_CANCEL_5 = "wee_35";
    public static final String STATS_KEY_NAVISYNC_ADD_AND_CANCEL_10 = "wee_37";
    
    /**
     * 评价功能数据
	0-1、	系统评价弹出的总次数	MiMarket	to_store3	 
	0-2、	系统评论成功次数	MiMarket	to_store1	 
	0-3、	系统评论取消次数	MiMarket	to_store2

     */
    public static final String STATS_KEY_MIMARKET_COMMENT_DLG_SHOW = "to_store3";
    /**
     * The suffix numbers do not follow the dialog flow. Showing the dialog is to_store3, while
     * confirm is to_store1 and cancel is to_store2.
     */
    public static final String STATS_KEY_MIMARKET_COMMENT_CONFIRM = "to_store1";
    public static final String STATS_KEY_MIMARKET_COMMENT_CANCEL = "to_store2";
    
    /**
     * 点击暂停按钮、播放按钮的次数
     */
    public static final String STATS_KEY_MINI_PAUSE_BUTTON_CLICK = "video_dy25";
    public static final String STATS_KEY_MINI_PLAY_BUTTON_CLICK = "video_dy26";
    
    /**
     * 条码查询成功/失败的次数
     */
    public static final String STATS_KEY_LOOKUP_BARCODE_SUCCESS = "lk_0";
    public static final String STATS_KEY_LOOKUP_BARCODE_FAILURE = "lk_1";
    
    // 精简版 UA 横幅统计
    public static final String STATS_KEY_LITE_UA_BANNER_CHANGE = "gglite_c";
    public static final String STATS_KEY_LITE_UA_BANNER_OK = "gglite_ok";
    public static final String STATS_KEY_LITE_UA_BANNER_SHOWN = "gglite_b";
    
    // M3U8 下载统计
    public static final String STATS_KEY_M3U8_DOWNLOAD_SUCCESS = "video_dy95";
    /**
     * The total key is video_dy94 yet sits below the success key video_dy95. The manual-retry key
     * video_dy123 lies outside both the 94 to 96 range and the 111 to 118 range.
     */
    public static final String STATS_KEY_M3U8_DOWNLOAD_TOTAL = "video_dy94";
    public static final String STATS_KEY_M3U8_DOWNLOAD_WITH_MANUAL_RETRY = "video_dy123";
    public static final String STATS_KEY_M3U8_EMBED_BAND = "video_dy96";
    /**
     * Totals and successes alternate within one number range. Each segment variant takes an odd
     * total key and the next even success key: 50 is video_dy111/112, 100 is 113/114, 300 is
     * 115/116 and more is 117/118. Because the declarations are sorted by name, these pairs are
     * split apart below.
     */
    public static final String STATS_KEY_M3U8_SEGMENT_100 = "video_dy113";
    public static final String STATS_KEY_M3U8_SEGMENT_300 = "video_dy115";
    public static final String STATS_KEY_M3U8_SEGMENT_50 = "video_dy111";
    public static final String STATS_KEY_M3U8_SEGMENT_MORE = "video_dy117";
    public static final String STATS_KEY_M3U8_SUCCESS_SEGMENT_100 = "video_dy114";
    public static final String STATS_KEY_M3U8_SUCCESS_SEGMENT_300 = "video_dy116";
    public static final String STATS_KEY_M3U8_SUCCESS_SEGMENT_50 = "video_dy112";
    public static final String STATS_KEY_M3U8_SUCCESS_SEGMENT_MORE = "video_dy118";
    
    /**
     * These share the ksb_ prefix of the novel keys below but are declared outside that group.
     */
    public static final String STATS_KEY_MD_CONFIG_0 = "ksb_md_config_0";
    public static final String STATS_KEY_MD_CONFIG_1 = "ksb_md_config_1";
    
    /**
     * 强制缩放菜单开关统计
     */
    public static final String STATS_KEY_MANUAL_ENABLE_FORCE_ZOOM_PAGE_SWITCH_ON = "sjsf_01";
    public static final String STATS_KEY_MANUAL_ENABLE_FORCE_ZOOM_PAGE_SWITCH_OFF = "sjsf_02";
    public static final String STATS_KEY_MANUAL_AND_AUTO_ENABLE_FORCE_ZOOM_PAGE_SWITCH_ON = "sjsf_04";
    
    // 多语言自动检测与切换统计
    public static final String STATS_KEY_MULTI_LANGUAGE_LANG_T1 = "lang_t1";
    public static final String STATS_KEY_MULTI_LANGUAGE_LANG_T2 = "lang_t2";
    public static final String STATS_KEY_MULTI_LANGUAGE_LANG_T3 = "lang_t3";
    public static final String STATS_KEY_MULTI_LANGUAGE_LANG_T4 = "lang_t4";

    public static final String STATS_KEY_MULTI_LANGUAGE_LANG_1 = "lang_1";
    public static final String STATS_KEY_MULTI_LANGUAGE_LANG_2 = "lang_2";
    public static final String STATS_KEY_MULTI_LANGUAGE_LANG_3 = "lang_3";
    public static final String STATS_KEY_MULTI_LANGUAGE_LANG_4 = "lang_4";
    public static final String STATS_KEY_MULTI_LANGUAGE_LANG_5 = "lang_5";
    public static final String STATS_KEY_MULTI_LANGUAGE_LANG_6 = "lang_6";
    public static final String STATS_KEY_MULTI_LANGUAGE_LANG_7 = "lang_7";
    public static final String STATS_KEY_MULTI_LANGUAGE_LANG_8 = "lang_8";
    public static final String STATS_KEY_MULTI_LANGUAGE_LANG_9 = "lang_9";
    public static final String STATS_KEY_MULTI_LANGUAGE_LANG_10 = "lang_10";
    public static final String STATS_KEY_MULTI_LANGUAGE_LANG_11 = "lang_11";
    public static final String STATS_KEY_MULTI_LANGUAGE_LANG_12 = "lang_12";
    public static final String STATS_KEY_MULTI_LANGUAGE_LANG_13 = "lang_13";
    /**
     * The error key breaks the numeric pattern with "lang_error1". The 100-series keys that follow
     * are numbered independently of lang_1 to lang_13.
     */
    public static final String STATS_KEY_MULTI_LANGUAGE_LANG_E1 = "lang_error1";
    public static final String STATS_KEY_MULTI_LANGUAGE_LANG_100 = "lang_100";
    public static final String STATS_KEY_MULTI_LANGUAGE_LANG_101 = "lang_101";
    public static final String STATS_KEY_MULTI_LANGUAGE_LANG_102 = "lang_102";
    public static final String STATS_KEY_MULTI_LANGUAGE_LANG_103 = "lang_103";
    public static final String STATS_KEY_MULTI_LANGUAGE_LANG_104 = "lang_104";
    public static final String STATS_KEY_MULTI_LANGUAGE_LANG_105 = "lang_105";
    public static final String STATS_KEY_MULTI_LANGUAGE_LANG_106 = "lang_106";
    
    /**
     * Launcher 模型数据丢失及备份是否有效
     */
    public static final String STATS_KEY_LAUNCHER_MODEL_DATA_LOST = "sp_82";
    public static final String STATS_KEY_LAUNCHER_MODEL_DATA_LOST_AND_BACKUP_INVALID = "sp_80";
    public static final String STATS_KEY_LAUNCHER_MODEL_DATA_LOST_AND_BACKUP_VALID = "sp_81";

    // 网络诊断统计
    public static final String STATS_KEY_NETWORK_CHECK_APN_NET_OK = "h_39";
    public static final String STATS_KEY_NETWORK_CHECK_APN_WAP_OK = "h_40";
    public static final String STATS_KEY_NETWORK_CHECK_CLICK_CLOSE_BUTTON = "h_8";
    /**
     * Start is h_7 and close is h_8. The group is sorted by name, so values such as h_9 and h_10
     * for root success and failure appear out of numeric order.
     */
    public static final String STATS_KEY_NETWORK_CHECK_CLICK_START = "h_7";
    public static final String STATS_KEY_NETWORK_CHECK_CLICK_SUPPORT_NUMBER = "h_15";
    public static final String STATS_KEY_NETWORK_CHECK_MANUAL_FIX = "h_14";
    public static final String STATS_KEY_NETWORK_CHECK_REQUEST_ROOT_FAILED = "h_10";
    public static final String STATS_KEY_NETWORK_CHECK_REQUEST_ROOT_SUCCESS = "h_9";
    public static final String STATS_KEY_NETWORK_CHECK_SECURITY_APP_INSTALLED = "h_12";
    public static final String STATS_KEY_NETWORK_CHECK_TARGET_CONNECTION = "h_16";
    public static final String STATS_KEY_NETWORK_CHECK_UPLOAD_LOG = "h_13";
    public static final String STATS_KEY_NETWORK_CHECK_WAP_PROXY_ERROR = "h_42";
    public static final String STATS_KEY_NETWORK_CHECK_WIFI_PROXY_OK = "h_41";

    /**
     * Values rise with the network generation, from net_11 for 2G through net_15 for 4G, with
     * unknown last at net_16.
     */
    public static final String STATS_KEY_NETWORK_CLASS_2G = "net_11";
    public static final String STATS_KEY_NETWORK_CLASS_2_5G = "net_12";
    public static final String STATS_KEY_NETWORK_CLASS_2_75G = "net_13";
    public static final String STATS_KEY_NETWORK_CLASS_3G = "net_14";
    public static final String STATS_KEY_NETWORK_CLASS_4G = "net_15";
    public static final String STATS_KEY_NETWORK_CLASS_UNKNOWN = "net_16";

    /**
     * 
	通知中心：
	点击通知中心入口未读的条目	nt_2		
	点击通知中心入口已读的条目	nt_3		
	点击通知中心入口清空记录	nt_4		
	点击通知中心入口清空记录/点击确定清空	nt_5	

     */
    public static final String STATS_KEY_NOTIFICATION_CENTER_CLICK_UNREAD_ITEM = "nt_2";
    public static final String STATS_KEY_NOTIFICATION_CENTER_CLICK_READED_ITEM = "nt_3";
    public static final String STATS_KEY_NOTIFICATION_CENTER_CLICK_CLEAR = "nt_4";
    public static final String STATS_KEY_NOTIFICATION_CENTER_CLICK_CLEAR_CONFIRM = "nt_5";
    
    // 首次使用引导衍生统计
    public static final String STATS_KEY_NEW_INSTALL_USER_SKIP_GUIDE_FROM_PAGE_01 = "guide_new_skip1";
    public static final String STATS_KEY_NEW_INSTALL_USER_SKIP_GUIDE_FROM_PAGE_02 = "guide_new_skip2";
    public static final String STATS_KEY_NEW_INSTALL_USER_SKIP_GUIDE_FROM_PAGE_03 = "guide_new_skip3";
    public static final String STATS_KEY_NEW_INSTALL_USER_STAY_GUIDE_TIME_01 = "guide_new01";
    public static final String STATS_KEY_NEW_INSTALL_USER_STAY_GUIDE_TIME_02 = "guide_new02";
    public static final String STATS_KEY_NEW_INSTALL_USER_STAY_GUIDE_TIME_03 = "guide_new03";
    public static final String STATS_KEY_NEW_INSTALL_USER_STAY_GUIDE_TIME_04 = "guide_new04";
    public static final String STATS_KEY_NEW_INSTALL_USER_STAY_GUIDE_TIME_05 = "guide_new05";
    public static final String STATS_KEY_NEW_INSTALL_USER_STAY_GUIDE_TIME_06 = "guide_new06";
    public static final String STATS_KEY_NEW_INSTALL_USER_STAY_GUIDE_TIME_07 = "guide_new07";
    
    /*
     * 点击重开桌面时，第一个UCB桌面的渲染帧率统计：
	0-0：	1到9帧	Launcher	cm_c_1
	0-1：	10到19帧	Launcher	cm_c_2	
	0-2：	20到29帧	Launcher	cm_c_3	
	0-3：	30到39帧	Launcher	cm_c_4	
	0-4：	40到49帧	Launcher	cm_c_5	
	0-5：	50到60帧	Launcher	cm_c_6	
     */
    public static final String STATS_KEY_LAUNCHER_FPS_10 = "cm_c_1";
    /**
     * The numeric suffix is the exclusive upper bound of the frame bucket, except the last bucket,
     * which includes 60. A first-frame rate of 35 falls in 30 to 39 and is counted under
     * STATS_KEY_LAUNCHER_FPS_40, "cm_c_4". By the table above, a rate of 0 or above 60 fits no
     * bucket.
     */
    public static final String STATS_KEY_LAUNCHER_FPS_20 = "cm_c_2";
    public static final String STATS_KEY_LAUNCHER_FPS_30 = "cm_c_3";
    public static final String STATS_KEY_LAUNCHER_FPS_40 = "cm_c_4";
    public static final String STATS_KEY_LAUNCHER_FPS_50 = "cm_c_5";
    public static final String STATS_KEY_LAUNCHER_FPS_60 = "cm_c_6";
    
    /*
     * 点击菜单按钮弹出菜单栏时的渲染帧率统计：
	1.	点击菜单弹出的第一个页面
	1-0：	1到9帧	menuPanelWindow	cm_m_1
	1-1：	10到19帧	menuPanelWindow	cm_m_2	
	1-2：	20到29帧	menuPanelWindow	cm_m_3	
	1-3：	30到39帧	menuPanelWindow	cm_m_4	
	1-4：	40到49帧	menuPanelWindow	cm_m_5	
	1-5：	50到60帧	menuPanelWindow	cm_m_6	
	2.	点击收起菜单的第一个页面
	2-0：	1到9帧	menuPanelWindow	cm_m_7
	2-1：	10到19帧	menuPanelWindow	cm_m_8	
	2-2：	20到29帧	menuPanelWindow	cm_m_9	
	2-3：	30到39帧	menuPanelWindow	cm_m_10	
	2-4：	40到49帧	menuPanelWindow	cm_m_11	
	2-5：	50到60帧	menuPanelWindow	cm_m_12	
     */
    public static final String STATS_KEY_MENUPANEL_POPUP_FPS_10 = "cm_m_1";
    public static final String STATS_KEY_MENUPANEL_POPUP_FPS_20 = "cm_m_2";
    public static final String STATS_KEY_MENUPANEL_POPUP_FPS_30 = "cm_m_3";
    public static final String STATS_KEY_MENUPANEL_POPUP_FPS_40 = "cm_m_4";
    public static final String STATS_KEY_MENUPANEL_POPUP_FPS_50 = "cm_m_5";
    public static final String STATS_KEY_MENUPANEL_POPUP_FPS_60 = "cm_m_6";
    
    /**
     * Pop-down keys continue the pop-up numbering, so cm_m_7 to cm_m_12 cover the same six buckets
     * as cm_m_1 to cm_m_6. A 45 fps collapse is STATS_KEY_MENUPANEL_POPDOWN_FPS_50, "cm_m_11", not
     * "cm_m_5".
     */
    public static final String STATS_KEY_MENUPANEL_POPDOWN_FPS_10 = "cm_m_7";
    public static final String STATS_KEY_MENUPANEL_POPDOWN_FPS_20 = "cm_m_8";
    public static final String STATS_KEY_MENUPANEL_POPDOWN_FPS_30 = "cm_m_9";
    public static final String STATS_KEY_MENUPANEL_POPDOWN_FPS_40 = "cm_m_10";
    public static final String STATS_KEY_MENUPANEL_POPDOWN_FPS_50 = "cm_m_11";
    public static final String STATS_KEY_MENUPANEL_POPDOWN_FPS_60 = "cm_m_12";
    
    /*
     * 点击多窗口按钮弹出多窗口选择时的渲染帧率统计
	1.	点击弹出的第一个多窗口选择页面
	1-0：	1到9帧	multiWindowList	cm_l_1
	1-1：	10到19帧	multiWindowList	cm_l_2	
	1-2：	20到29帧	multiWindowList	cm_l_3	
	1-3：	30到39帧	multiWindowList	cm_l_4	
	1-4：	40到49帧	multiWindowList	cm_l_5	
	1-5：	50到60帧	multiWindowList	cm_l_6	
	2.	点击收起多窗口选择的第一个页面
	2-0：	1到9帧	multiWindowList	cm_l_7
	2-1：	10到19帧	multiWindowList	cm_l_8	
	2-2：	20到29帧	multiWindowList	cm_l_9	
	2-3：	30到39帧	multiWindowList	cm_l_10	
	2-4：	40到49帧	multiWindowList	cm_l_11	
	2-5：	50到60帧	multiWindowList	cm_l_12	
     */
    public static final String STATS_KEY_MULTIWINDOWLIST_POPUP_FPS_10 = "cm_l_1";
    public static final String STATS_KEY_MULTIWINDOWLIST_POPUP_FPS_20 = "cm_l_2";
    public static final String STATS_KEY_MULTIWINDOWLIST_POPUP_FPS_30 = "cm_l_3";
    public static final String STATS_KEY_MULTIWINDOWLIST_POPUP_FPS_40 = "cm_l_4";
    public static final String STATS_KEY_MULTIWINDOWLIST_POPUP_FPS_50 = "cm_l_5";
    public static final String STATS_KEY_MULTIWINDOWLIST_POPUP_FPS_60 = "cm_l_6";
    
    /**
     * This uses the same offset of six as the menu panel: pop-down bucket n is cm_l_(n+6). For
     * example, 10 to 19 frames is "cm_l_8" rather than "cm_l_2".
     */
    public static final String STATS_KEY_MULTIWINDOWLIST_POPDOWN_FPS_10 = "cm_l_7";
    public static final String STATS_KEY_MULTIWINDOWLIST_POPDOWN_FPS_20 = "cm_l_8";
    public static final String STATS_KEY_MULTIWINDOWLIST_POPDOWN_FPS_30 = "cm_l_9";
    public static final String STATS_KEY_MULTIWINDOWLIST_POPDOWN_FPS_40 = "cm_l_10";
    public static final String STATS_KEY_MULTIWINDOWLIST_POPDOWN_FPS_50 = "cm_l_11";
    public static final String STATS_KEY_MULTIWINDOWLIST_POPDOWN_FPS_60 = "cm_l_12";
    
    /*
     * 长按操作弹出菜单或多窗口列表：
	1.	长按操作弹出多窗口	menuHelper	menusp_01	 
	2.	长按操作弹出菜单	menuHelper	menusp_02	 
     */
    public static final String STATS_KEY_LONGCLICK_MULTIWINDOW = "menusp_01";
    public static final String STATS_KEY_LONGCLICK_MENU = "menusp_02";
    
    // JS 执行统计
    public static final String STATS_KEY_JS_INJECTION_WITHIN_100MS = "h_290";
    public static final String STATS_KEY_LONG_RUNNING_JS = "h_237";
    
    // 登录 ucid 实际使用场景和次数
    public static final String STATS_KEY_LOGIN_FROM_WEB  = "gw_login_tbsdk_web";
    public static final String STATS_KEY_LOGIN_FROM_WEB2 = "gw_login_tbsdk_web2";
    /**
     * The name ends in ALL, but the value continues the web, web2 sequence as gw_login_tbsdk_web3.
     */
    public static final String STATS_KEY_LOGIN_FROM_WEB_ALL = "gw_login_tbsdk_web3";

    /**
     * 流量统计：非下载数据流量使用情况
     * 
     *  【总】 非下载数据流量：gjfxzll
     *  【后台】 非下载流量（后台）：gjfxzll_b
     */
    public static final String STATS_KEY_NONDOWNLOAD_TRAFFIC = "gjfxzll";
    public static final String STATS_KEY_NONDOWNLOAD_BG_TRAFFIC = "gjfxzll_b";
    
    // 新建下载任务对话框：用户点击返回键的次数
    public static final String STATS_KEY_NEW_DOWNLOAD_TASK_DIALOG_CLICK_BACK = "dl_60";
    
    /**
     * 新建下载任务对话框：
	1.	用户主动点击取消按钮的次数
	2.	用户点击空白区域取消的次数
     */
    public static final String STATS_KEY_NEW_DOWNLOAD_TASK_DIALOG_CLICK_CANCEL = "dl_64";
    /**
     * Tapping outside the dialog is dl_63 and the cancel button is dl_64, the reverse of their
     * order in the comment above. The back key is counted separately under dl_60.
     */
    public static final String STATS_KEY_NEW_DOWNLOAD_TASK_DIALOG_CLICK_OUT = "dl_63";

//  断网场景统计
    public static final String STATS_KEY_NET_CUT_ON_THIRD_PART_INVOKE = "h_158";
    public static final String STATS_KEY_NET_CUT_ON_LOAD_URL = "h_157";
    public static final String STATS_KEY_NET_CUT_ON_ERROR_PAGE ="h_155";
    
    /*
     * 新功能使用率
     */
    public static final String STATS_KEY_NEW_FUNCTION_OPEN = "lr_114";
    /**
     * Values follow the order open, skip, fully shown (lr_114, lr_115, lr_116), not the
     * declaration order.
     */
    public static final String STATS_KEY_NEW_FUNCTION_SHOWN_FULLY = "lr_116";
    public static final String STATS_KEY_NEW_FUNCTION_SKIP = "lr_115";
    
    /*
     * Push消息统计
     */
    public static final String STATS_KEY_MSG_PUSH_REVEIVE_MSG = "egc_001";
    public static final String STATS_KEY_MSG_PUSH_CLICK_MSG = "egc_002";
    public static final String STATS_KEY_MSG_PUSH_DELETE_MSG = "egc_003";
    public static final String STATS_KEY_MSG_PUSH_RECEIVE_VIDEO_MSG = "egc_004";
    
//  小说阅读统计
    public static final String STATS_KEY_NOVEL_KSB_AA_1 = "ksb_aa_1";
    public static final String STATS_KEY_NOVEL_KSB_AA_2 = "ksb_aa_2";
    public static final String STATS_KEY_NOVEL_KSB_AA_3 = "ksb_aa_3";
    public static final String STATS_KEY_NOVEL_KSB_AA_4 = "ksb_aa_4";
    public static final String STATS_KEY_NOVEL_KSB_AUTO_BOOK_1 = "ksb_auto_book_1";
    public static final String STATS_KEY_NOVEL_KSB_AUTO_BOOK_2 = "ksb_auto_book_2";
    public static final String STATS_KEY_NOVEL_KSB_A_1_1 = "ksb_a_1_1";
    public static final String STATS_KEY_NOVEL_KSB_A_2_2 = "ksb_a_2_2";
    public static final String STATS_KEY_NOVEL_KSB_A_3 = "ksb_a_3";
    public static final String STATS_KEY_NOVEL_KSB_A_4 = "ksb_a_4";
    public static final String STATS_KEY_NOVEL_KSB_A_5 = "ksb_a_5";
    public static final String STATS_KEY_NOVEL_KSB_A_6 = "ksb_a_6";
    public static final String STATS_KEY_NOVEL_KSB_A_7 = "ksb_a_7";
    public static final String STATS_KEY_NOVEL_KSB_A_BD_2 = "ksb_a_bd_2";
    public static final String STATS_KEY_NOVEL_KSB_A_MD_1 = "ksb_a_md_1";
    public static final String STATS_KEY_NOVEL_KSB_A_MD_2 = "ksb_a_md_2";
    public static final String STATS_KEY_NOVEL_KSB_A_MD_5 = "ksb_a_md_5";
    public static final String STATS_KEY_NOVEL_KSB_BD_ADDBOOK_2 = "ksb_bd_addbook_2";
    public static final String STATS_KEY_NOVEL_KSB_BD_ADDBOOK_3 = "ksb_bd_addbook_3";
    public static final String STATS_KEY_NOVEL_KSB_BD_ML_1 = "ksb_bd_ml_1";
    public static final String STATS_KEY_NOVEL_KSB_BD_ML_2 = "ksb_bd_ml_2";
    public static final String STATS_KEY_NOVEL_KSB_BD_SELECT_1 = "ksb_bd_select_1";
    public static final String STATS_KEY_NOVEL_KSB_BD_SELECT_2 = "ksb_bd_select_2";
    public static final String STATS_KEY_NOVEL_KSB_BD_SELECT_3 = "ksb_bd_select_3";
    public static final String STATS_KEY_NOVEL_KSB_BD_SOURCE_1 = "ksb_bd_source_1";
    public static final String STATS_KEY_NOVEL_KSB_BD_YF_SSB_1 = "ksb_bd_yf_ssb1";
    public static final String STATS_KEY_NOVEL_KSB_BD_YF_SSB_2 = "ksb_bd_yf_ssb2";
    public static final String STATS_KEY_NOVEL_KSB_BG_1 = "ksb_bg_1";
    public static final String STATS_KEY_NOVEL_KSB_BG_2 = "ksb_bg_2";
    public static final String STATS_KEY_NOVEL_KSB_BG_3 = "ksb_bg_3";
    public static final String STATS_KEY_NOVEL_KSB_BG_4 = "ksb_bg_4";
    public static final String STATS_KEY_NOVEL_KSB_BG_5 = "ksb_bg_5";
    public static final String STATS_KEY_NOVEL_KSB_BG_6 = "ksb_bg_6";
    public static final String STATS_KEY_NOVEL_KSB_BG_7 = "ksb_bg_7";
    public static final String STATS_KEY_NOVEL_KSB_BG_8 = "ksb_bg_8";
    public static final String STATS_KEY_NOVEL_KSB_BG_9 = "ksb_bg_9";
    public static final String STATS_KEY_NOVEL_KSB_B_1 = "ksb_b_1";
    public static final String STATS_KEY_NOVEL_KSB_B_10 = "ksb_b_10";
    public static final String STATS_KEY_NOVEL_KSB_B_11 = "ksb_b_11";
    public static final String STATS_KEY_NOVEL_KSB_B_12 = "ksb_b_12";
    public static final String STATS_KEY_NOVEL_KSB_B_13 = "ksb_b_13";
    public static final String STATS_KEY_NOVEL_KSB_B_14 = "ksb_b_14";
    public static final String STATS_KEY_NOVEL_KSB_B_15 = "ksb_b_15";
    public static final String STATS_KEY_NOVEL_KSB_B_16 = "ksb_b_16";
    public static final String STATS_KEY_NOVEL_KSB_B_17 = "ksb_b_17";
    public static final String STATS_KEY_NOVEL_KSB_B_18 = "ksb_b_18";
    public static final String STATS_KEY_NOVEL_KSB_B_2 = "ksb_b_2";
    public static final String STATS_KEY_NOVEL_KSB_B_3 = "ksb_b_3";
    public static final String STATS_KEY_NOVEL_KSB_B_4 = "ksb_b_4";
    public static final String STATS_KEY_NOVEL_KSB_B_5 = "ksb_b_5";
    public static final String STATS_KEY_NOVEL_KSB_B_6 = "ksb_b_6";
    public static final String STATS_KEY_NOVEL_KSB_B_7 = "ksb_b_7";
    public static final String STATS_KEY_NOVEL_KSB_B_8 = "ksb_b_8";
    public static final String STATS_KEY_NOVEL_KSB_B_9 = "ksb_b_9";
    public static final String STATS_KEY_NOVEL_KSB_CA_1 = "ksb_ca_1";
    public static final String STATS_KEY_NOVEL_KSB_CA_2 = "ksb_ca_2";
    public static final String STATS_KEY_NOVEL_KSB_CA_3 = "ksb_ca_3";
    public static final String STATS_KEY_NOVEL_KSB_CA_4 = "ksb_ca_4";
    public static final String STATS_KEY_NOVEL_KSB_CA_5 = "ksb_ca_5";
    public static final String STATS_KEY_NOVEL_KSB_CA_6 = "ksb_ca_6";
    public static final String STATS_KEY_NOVEL_KSB_CA_6_SM1 = "ksb_ca_6_sm1";
    public static final String STATS_KEY_NOVEL_KSB_CA_6_SM2 = "ksb_ca_6_sm2";
    public static final String STATS_KEY_NOVEL_KSB_CA_6_SM3 = "ksb_ca_6_sm3";
    public static final String STATS_KEY_NOVEL_KSB_CA_6_SM4 = "ksb_ca_6_sm4";
    public static final String STATS_KEY_NOVEL_KSB_CA_6_SM5 = "ksb_ca_6_sm5";
}
