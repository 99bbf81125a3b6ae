package com.MelvaLor.model;

// Public constant string keys used for statistics.
public class StatsKeysDef {
	/**
	 * Every field here is a public static final String with a constant initializer, so javac
	 * copies the value into each class that reads it. A changed value reaches a caller only after
	 * that caller is recompiled. No two fields share a value, and a duplicate would make two
	 * events indistinguishable by key.
	 */
	public static final String STATS_KEY_NOVEL_KSB_Y	  = "ksb_y";
	/**
	 * The constant name reads KSY, while the value follows the ksb_y_ pattern used from ksb_y_1
	 * onward. Renaming the constant leaves the string "ksb_y_3" untouched, but editing the string
	 * changes the key itself.
	 */
	public static final String STATS_KEY_NOVEL_KSY_Y3	  = "ksb_y_3";
	
	public static final String STATS_KEY_NOVEL_KSB_T_BS_1 = "ksb_t_bs_1";
	public static final String STATS_KEY_NOVEL_KSB_T_BS_2 = "ksb_t_bs_2";
	
	public static final String STATS_KEY_NOVEL_KSB_READ_LP  = "ksb_read_lp";
	public static final String STATS_KEY_NOVEL_KSB_READ_LP1 = "ksb_read_lp1";
	public static final String STATS_KEY_NOVEL_KSB_READ_LP2 = "ksb_read_lp2";

	public static final String STATS_KEY_NOVEL_KSB_S_2		= "ksb_s_2";
	public static final String STATS_KEY_NOVEL_KSB_S_4A		= "ksb_s_4a";
	public static final String STATS_KEY_NOVEL_KSB_S_5A		= "ksb_s_5a";
	
	/**
	 * These names drop the KSB part, yet the values keep the ksb_ prefix that every novel key in
	 * this class shares.
	 */
	public static final String STATS_KEY_NOVEL_SCR_1		= "ksb_scr_1";
	public static final String STATS_KEY_NOVEL_SCR_2		= "ksb_scr_2";
	
	public static final String STATS_KEY_NOVEL_KSB_Y_1			= "ksb_y_1";
	public static final String STATS_KEY_NOVEL_KSB_Y_2			= "ksb_y_2";
	public static final String STATS_KEY_NOVEL_KSB_Y_6			= "ksb_y_6";
	public static final String STATS_KEY_NOVEL_KSB_Y_7			= "ksb_y_7";
	public static final String STATS_KEY_NOVEL_KSB_Y_8			= "ksb_y_8";
	
	public static final String STATS_KEY_NOVEL_KSB_W_1			= "ksb_w_1";
	public static final String STATS_KEY_NOVEL_KSB_W_2			= "ksb_w_2";
	public static final String STATS_KEY_NOVEL_KSB_W_3			= "ksb_w_3";
	public static final String STATS_KEY_NOVEL_KSB_W_4			= "ksb_w_4";
	public static final String STATS_KEY_NOVEL_KSB_W_MD_1			= "ksb_w_md_1";
	public static final String STATS_KEY_NOVEL_KSB_W_MD_2			= "ksb_w_md_2";
	public static final String STATS_KEY_NOVEL_KSB_W_MD_3			= "ksb_w_md_3";
	public static final String STATS_KEY_NOVEL_KSB_W_MD_4			= "ksb_w_md_4";
	
	public static final String STATS_KEY_NOVEL_KSB_U_1			= "ksb_u_1";
	public static final String STATS_KEY_NOVEL_KSB_U_2			= "ksb_u_2";
	public static final String STATS_KEY_NOVEL_KSB_U_3			= "ksb_u_3";
	public static final String STATS_KEY_NOVEL_KSB_U_4			= "ksb_u_4";
	
	public static final String STATS_KEY_NOVEL_KSB_X_1			= "ksb_x_1";
	public static final String STATS_KEY_NOVEL_KSB_X_2			= "ksb_x_2";
	
	public static final String STATS_KEY_NOVEL_KSB_R_MD_1			= "ksb_r_md_1";
	public static final String STATS_KEY_NOVEL_KSB_R_MD_2			= "ksb_r_md_2";
	public static final String STATS_KEY_NOVEL_KSB_R_MD_3			= "ksb_r_md_3";
	public static final String STATS_KEY_NOVEL_KSB_R_2			= "ksb_r_2";
	public static final String STATS_KEY_NOVEL_KSB_R_3B			= "ksb_r_3b";
	public static final String STATS_KEY_NOVEL_KSB_R_BD_1			= "ksb_r_bd_1";
	public static final String STATS_KEY_NOVEL_KSB_R_BD_2			= "ksb_r_bd_2";
	

	public static final String STATS_KEY_NOVEL_KSB_RC_MD_9			= "ksb_rc_md_9";
	
	public static final String STATS_KEY_NOVEL_KSB_RC_SC_1			= "ksb_rc_sc_1";
	public static final String STATS_KEY_NOVEL_KSB_RC_SC_2			= "ksb_rc_sc_2";
	public static final String STATS_KEY_NOVEL_KSB_RC_SC_3			= "ksb_rc_sc_3";
	public static final String STATS_KEY_NOVEL_KSB_RC_SC_4			= "ksb_rc_sc_4";
	public static final String STATS_KEY_NOVEL_KSB_RC_SC_5			= "ksb_rc_sc_5";
	public static final String STATS_KEY_NOVEL_KSB_RC_SC_6			= "ksb_rc_sc_6";
	public static final String STATS_KEY_NOVEL_KSB_RC_SC_7			= "ksb_rc_sc_7";
	public static final String STATS_KEY_NOVEL_KSB_RC_SC_8			= "ksb_rc_sc_8";
	public static final String STATS_KEY_NOVEL_KSB_RC_SC_9			= "ksb_rc_sc_9";
	public static final String STATS_KEY_NOVEL_KSB_RC_SC_10			= "ksb_rc_sc_10";
	public static final String STATS_KEY_NOVEL_KSB_RC_SC_11			= "ksb_rc_sc_11";
	
	public static final String STATS_KEY_NOVEL_KSB_SWITCHSOURCE			= "ksb_switchsource";
	
	public static final String STATS_KEY_NOVEL_KSB_TXT_AUTO			= "ksb_txt_auto";
	public static final String STATS_KEY_NOVEL_KSB_TXT_FROM_1		= "ksb_txt_from_1";
	public static final String STATS_KEY_NOVEL_KSB_TXT_FROM_2		= "ksb_txt_from_2";
	public static final String STATS_KEY_NOVEL_KSB_TXT_FROM_3		= "ksb_txt_from_3";
	public static final String STATS_KEY_NOVEL_KSB_TXT_FROM_4		= "ksb_txt_from_4";
	public static final String STATS_KEY_NOVEL_KSB_TXT_FROM_5		= "ksb_txt_from_5";
	public static final String STATS_KEY_NOVEL_KSB_TXT_FROM_FAIL		= "ksb_txt_from_fail";
	public static final String STATS_KEY_NOVEL_KSB_TXT_SCAN_1		= "ksb_txt_scan_1";
	public static final String STATS_KEY_NOVEL_KSB_TXT_SCAN_2		= "ksb_txt_scan_2";
	public static final String STATS_KEY_NOVEL_KSB_TXT_SCAN_3		= "ksb_txt_scan_3";
	public static final String STATS_KEY_NOVEL_KSB_TXT_SCAN_4		= "ksb_txt_scan_4";
	public static final String STATS_KEY_NOVEL_KSB_TXT_SCAN_5		= "ksb_txt_scan_5";
	public static final String STATS_KEY_NOVEL_KSB_TXT_SCAN_6		= "ksb_txt_scan_6";
	public static final String STATS_KEY_NOVEL_KSB_TXT_SCAN_7		= "ksb_txt_scan_7";
	public static final String STATS_KEY_NOVEL_KSB_TXT_AUTO_1		= "ksb_txt_auto_1";
	public static final String STATS_KEY_NOVEL_KSB_TXT_AUTO_2		= "ksb_txt_auto_2";
	public static final String STATS_KEY_NOVEL_KSB_TXT_AUTO_3		= "ksb_txt_auto_3";
	public static final String STATS_KEY_NOVEL_KSB_TXT_INVALID_1		= "ksb_txt_invalid_1";
	public static final String STATS_KEY_NOVEL_KSB_TXT_INVALID_2		= "ksb_txt_invalid_2";

	
	/**
	 * Unlike the other keys, the lr_ values end in an underscore, while the two SUFFIX values
	 * below carry none. A value joined to a suffix therefore reads cleanly: "lr_103_" + "football"
	 * gives "lr_103_football". Dropping the trailing underscore would alter any key built that
	 * way.
	 */
	public static final String STATS_KEY_PROMOTION_BANNER_GET_CD_DATA_SUCCESS				= "lr_118_";
	public static final String STATS_KEY_PROMOTION_BANNER_ANALYZE_CD_DATA_SUCCESS				= "lr_119_";
	public static final String STATS_KEY_PROMOTION_BANNER_NEED_REQUEST_PICTURE_DATA				= "lr_120_";
	public static final String STATS_KEY_PROMOTION_BANNER_GET_PICTURE_FAILED				= "lr_121_";
	public static final String STATS_KEY_PROMOTION_BANNER_GET_PICTURE_SUCCESSED			= "lr_122_";
	/**
	 * This key sits after lr_122_ although its number is lower. Its position among the fields has
	 * no effect, since callers see only the value.
	 */
	public static final String STATS_KEY_PROMOTION_BANNER_IN_WHITHELIST_AND_EXCEED_TIME_GAP		= "lr_117_";
	public static final String STATS_KEY_PROMOTION_BANNER_FOOTBALL_SUFFIX				= "football";					// 足球号
	public static final String STATS_KEY_PROMOTION_BANNER_CRICKET_SUFFIX					= "cricket";					// 板球号
	public static final String STATS_KEY_PROMOTION_BANNER_BANNER_SHOW						= "lr_103_";					// Banner广告展示
	public static final String STATS_KEY_PROMOTION_BANNER_BANNER_CLICK						= "lr_104_";					// Banner广告点击
	public static final String STATS_KEY_PROMOTION_BANNER_CLOSE_BTN_CLICK					= "lr_123_";	// Banner广告大X点击

	public static final String STATS_KEY_PROTOCOL_THUNDER 					= 	"dl_pop_01"	;
	public static final String STATS_KEY_PROTOCOL_EMULE   					= 	"dl_pop_02"	;
	public static final String STATS_KEY_PROTOCOL_FTP     					= 	"dl_pop_03"	;
	public static final String STATS_KEY_PROTOCOL_FLASHGET					= 	"dl_pop_04"	;
	public static final String STATS_KEY_PROTOCOL_MAGNET    				= 	"dl_pop_05"	;
	/**
	 * The values jump from dl_pop_05 to dl_pop_07, and no constant in this class holds dl_pop_06.
	 */
	public static final String STATS_KEY_PROTOCOL_XFPLAY  					= 	"dl_pop_07"	;
	
	public static final String STATS_KEY_PICMODE_SINGLE_PRESS               = 	"pic_enter1";//单击进入图片浏览模式统计
	public static final String STATS_KEY_PICMODE_LONG_PRESS                 = 	"pic_enter2";//长按进入图片浏览模式统计
	public static final String STATS_KEY_PICMODE_BANNER_PRESS               = 	"pic_enter3";//单击底部banner进入图片浏览模式统计
	public static final String STATS_KEY_PICMODE_ENTRY_CHANNEL              =   "pic_enter4";//频道页面直接入口进入图片浏览模式统计
	public static final String STATS_KEY_PICMODE_LOOKMORE                   = 	"pic_more"; //查看全部
	public static final String STATS_KEY_PICMODE_NEVER_TIP			        = 	"pic_disable"; //不再提示
	public static final String STATS_KEY_PICMODE_NEXT_PAGE                  = 	"pic_next"; //下一页
	public static final String STATS_KEY_PICMODE_PREV_PAGE                  = 	"pic_prev"; //上一页
	public static final String STATS_KEY_PICMODE_PAGEINFO                   = 	"pic_attribute"; //图片详情
	public static final String STATS_KEY_PICMODE_SHARE						= 	"pic_share";	//分享
	public static final String STATS_KEY_PICMODE_SAVEALL					= 	"pic_allsave";	// 原图全下
	public static final String STATS_KEY_PICMODE_SAVE						= 	"pic_save";	//保存图片
	public static final String STATS_KEY_PICMODE_QUICK_BUTTON				= 	"pic_quickbutton"; //快捷操作按钮点击
	public static final String STATS_KEY_PICMODE_MORE						= 	"pic_operate"; //更多操作点击
	public static final String STATS_KEY_PICMODE_GRAFFTI					= 	"pic_edit"; //涂鸦编辑
	public static final String STATS_KEY_PICMODE_PICTURE_COUNT				= 	"pic_num"; //图片数量
	public static final String STATS_KEY_PICMODE_BANNER_CLOSE               = 	"pic_close"; //图片模式关闭点击量
	public static final String STATS_KEY_PICMODE_BANNER_TIMES               = 	"pic_tip"; //底部Banner展示数
	
	public static final String STATS_KEY_QUALCOMM_POWER_SAVING_MODE = "a161";

	public static final String STATS_KEY_PANEL_LAYER_ANR = "sp_83";
	/**
	 * Level 1 and level 2 take consecutive values, sp_86 and sp_87, while the panel layer key
	 * above takes sp_83.
	 */
	public static final String STATS_KEY_QUIT_TIME_LEVEL1 = "sp_86";
	public static final String STATS_KEY_QUIT_TIME_LEVEL2 = "sp_87";
	public static final String STATS_KEY_POWER_ACTION_SHUTDOWN = "st_01";
	public static final String STATS_KEY_ONPAUSE_WHEN_SHUTDOWN = "st_02";
	public static final String STATS_KEY_ONRESUME_WHEN_SHUTDOWN = "st_03";
	
	public static final String STATS_KEY_OPEN_NOTIFICATION_CENTER	="nt_1";
	
	public static final String STATS_KEY_OTHER_PID = "gw_unid1";
	
	
	public static final String STATS_KEY_ON_CONTEXT_MENU_SHOWN = "menu_lp";
	
	public static final String STATS_KEY_ON_CONTEXT_MENU_OF_TOOL_BOX = "te_lp_tls";
	public static final String STATS_KEY_ON_CONTEXT_MENU_OF_FONT_SIZE = "te_lp_ft";
	public static final String STATS_KEY_ON_CONTEXT_MENU_OF_NORMAL_LINK_TOOL_BOX = "menu_lp_tls";
	
	
	public static final String STATS_KEY_ON_CONTEXT_MENU_OF_IMAGE_SHOWN = "menu_lp_p";
	public static final String STATS_KEY_ON_CONTEXT_MENU_OF_NORMAL_HYPERLINK_SHOWN = "menu_lp_url";
	public static final String STATS_KEY_ON_CONTEXT_MENU_OF_IMAGE_HYPERLINK_SHOWN = "menu_lp_purl";
	public static final String STATS_KEY_ON_CONTEXT_MENU_OF_PLAIN_TEXT_SHOWN = "menu_lp_te";
	public static final String STATS_KEY_ON_CONTEXT_MENU_OF_COPY_LINK = "url_lp_cp";
	
	public static final String STATS_KEY_QUICK_BUTTON_PRESSED_ADDON_LOADED = "kk_3";
	public static final String STATS_KEY_QUICK_BUTTON_PRESSED_ADDON_NOT_LOADED = "kk_4";
	public static final String STATS_KEY_PINK_PAGE_THEME_CLICK 	= "knbgd_02";
	public static final String STATS_KEY_PINK_PAGE_THEME_PV    	= "knbgd_06";

	public static final String STATS_KEY_RECOVERY_BACKUP_DIALOG = "knrcv_01";
	public static final String STATS_KEY_RECOVERY_BACKUP_DIALOG_YES = "knrcv_02";
	public static final String STATS_KEY_RECOVERY_BACKUP_DIALOG_NO = "knrcv_03";
	public static final String STATS_KEY_RECOVERY_BACKUP_EXCEPTION = "knrcv_04";
	
	public static final String STATS_KEY_PLAY_AUDIO_ONLINE = "dl_40";
	
	public static final String STATS_KEY_PREFER_SIMPLE_PAGE_ON_PV = "cjz_01";	
	public static final String STATS_KEY_PLUGIN_REFRESHTIMER_PV = "0";
	public static final String STATS_KEY_PLAY_WITH_OTHER_BUTTON_CLICK = "Play_with";
	/**
	 * Keys differ in case across groups, with "Video_15" here against "video_dy119" below. String
	 * comparison is case-sensitive, so the capital letter is part of the key.
	 */
	public static final String STATS_KEY_PLAY_H5_VIDEO = "Video_15";
	public static final String STATS_KEY_PLAY_FLASH = "Video_16";
	public static final String STATS_KEY_PLAY_CACHED_M3U8 = "video_dy119";
	/**
	 * The three switch-source successes take video_dy140 to video_dy142, in order of the attempt.
	 * The format-invalid case further down takes video_dy144, and no constant here holds
	 * video_dy143.
	 */
	public static final String STATS_KEY_PLAY_SUCCESS_IN_FIRST_SWITCH_SOURCE                     = "video_dy140";
	public static final String STATS_KEY_PLAY_SUCCESS_IN_SECOND_SWITCH_SOURCE                   = "video_dy141";
	public static final String STATS_KEY_PLAY_SUCCESS_IN_THIRD_SWITCH_SOURCE                    = "video_dy142";
	
	public static final String STATS_KEY_OPEN_MYVIDEO_VIA_PAGE							= "video_dy11";
	
	public static final String STATS_KEY_PAGE_PREREAD_ALL_PV 	= "spd_08";
	public static final String STATS_KEY_PAGE_PREREAD_ALL_IN_WEB_PAGE_PV	= "spd_09";
	
	public static final String STATS_KEY_OPEN_URL_IN_BOOKMARK         = "bl_60";
	public static final String STATS_KEY_OPEN_URL_IN_TODAY_HISTORY         = "bl_72"; 
	public static final String STATS_KEY_OPEN_URL_IN_YESTERDAY_HISTORY         = "bl_73";
	public static final String STATS_KEY_OPEN_URL_IN_TWO_DAYS_AGO_HISTORY         = "bl_74";
	public static final String STATS_KEY_OPEN_URL_IN_READING_RECORDS_HISTORY         = "bl_75"; 

	public static final String STATS_KEY_PP_SPLASH_SHOW = "lisk100";
	public static final String STATS_KEY_PP_SPLASH_BUTTON_CLICK = "lisk101";
	public static final String STATS_KEY_PP_SPLASH_SKIP_CLICK = "lisk102";
	public static final String STATS_KEY_PP_SPLASH_BACK_KEY_CLICK = "lisk104";
	public static final String STATS_KEY_PP_SPLASH_INVOKE_INSTALL = "lisk106";
	public static final String STATS_KEY_PP_SPLASH_PP_INSTALLED = "lisk107";
	
	public static final String STATS_KEY_PAGE_COLOR_THEME_SHARE_DIALOG = "popup_bg_share_01";
	/**
	 * YES takes _03 and NO takes _02, so the numeric order of the values does not follow the order
	 * of these lines. Keep each pairing as written rather than renumbering by position.
	 */
	public static final String STATS_KEY_PAGE_COLOR_THEME_SHARE_DIALOG_YES = "popup_bg_share_03";
	public static final String STATS_KEY_PAGE_COLOR_THEME_SHARE_DIALOG_NO = "popup_bg_share_02";
	
	public static final String STATS_KEY_OPEN_BOOKMARK_WINDOW_AFTER_TOGGLE_MAIN_MENU_AT_FIRST_TIME = "r12";
	public static final String STATS_KEY_OPEN_DOWNLOAD_WINDOW_AFTER_TOGGLE_MAIN_MENU_AT_FIRST_TIME = "r13";
	public static final String STATS_KEY_QUIT_AFTER_TOGGLE_MAIN_MENU_AT_FIRST_TIME = "r14";

	//读图模式新统计
	public static final String STATS_KEY_READ_MODE_ON_PV = "rdmd_02";
	public static final String STATS_KEY_READ_MODE_GUIDE_BANNER = "rdmd_03";
	public static final String STATS_KEY_READ_MODE_GUIDE_BANNER_POSITIVE = "rdmd_04";
	public static final String STATS_KEY_READ_MODE_GUIDE_BANNER_NEGATIVE = "rdmd_05";
	//Smartpad排版统计 
	public static final String STATS_KEY_PV_FOR_INTELLIGENT_LAYOUT = "smpb0003";
	
	// online play 
	public static final String STATS_KEY_PLAY_SUCCESS_AFTER_SWITCH_SOURCE_WITH_FORMAT_INVALID                    = "video_dy144";
	
	public static final String STATS_KEY_OPEN_PDF_TASK_IN_DOWNLOAD_MANAGER = "dl_51";
	public static final String STATS_KEY_OPEN_PDF_FILE_IN_FILE_MANAGER     = "dl_52";
	public static final String STATS_KEY_OPEN_PDF_FILE_IN_SDCRAD           = "dl_53";
	public static final String STATS_KEY_OPEN_PDF_TASK_IN_DOWNLOAD_MANAGER_BANNER  = "dl_54";
	public static final String STATS_KEY_OPEN_PDF_TASK_IN_DOWNLOAD_NOTIFICATION  = "dl_55";
	
	public static final String STATS_KEY_OPEN_APK_TASK_IN_DOWNLOAD_MANAGER = "dl_46";
	public static final String STATS_KEY_OPEN_APK_FILE_IN_FILE_MANAGER     = "dl_47";
	public static final String STATS_KEY_OPEN_APK_FILE_IN_SDCRAD           = "dl_48";
	public static final String STATS_KEY_OPEN_APK_TASK_IN_DOWNLOAD_MANAGER_BANNER  = "dl_49";
	public static final String STATS_KEY_OPEN_APK_TASK_IN_DOWNLOAD_NOTIFICATION  = "dl_50";
	public static final String STATS_KEY_OPEN_GOOGLE_PLAY_FROM_WEB  			   = "apkdl_1";
	
	public static final String STATS_KEY_OPEN_NEWCHAPTER_TITLE					="open_newchapter_title";
	public static final String STATS_KEY_OPEN_NEWCHAPTER_BAR					="open_newchapter_bar";
	
	//灵动插件
	public static final String STATS_KEY_PLUGIN_SHARE						   = "plugin_share";
	public static final String STATS_KEY_PLUGIN_VOICE							= "plugin_voice";
	public static final String STATS_KEY_PLUGIN_THUNDER							= "plugin_thunder";
	public static final String STATS_KEY_PLUGIN_CLIPBOARD						= "plugin_clipboard";
	public static final String STATS_KEY_PLUGIN_QRCODE							= "plugin_qrcode";
	public static final String STATS_KEY_PLUGIN_BOARD							= "plugin_board";
	public static final String STATS_KEY_PLUGIN_READ							= "plugin_read";

	/**
	 * The spd_ keys are split across the class: spd_02 is here, while spd_08 and spd_09 for page
	 * pre-read sit above. Check both places before picking a new spd_ number.
	 */
	public static final String STATS_KEY_OPEN_QUICK_MODE_IN_MENU               = "spd_02";
	public static final String STATS_KEY_PLAY_AUDIO_BY_MOBILE_NETWORK          = "cjs_audio_p";
	/**
	 * The MP3, APK and PDF groups use the same five slots in the same order: download manager
	 * task, file manager file, sdcard file, download manager banner, download notification. Their
	 * numbers run without gaps: dl_41 to dl_45, dl_46 to dl_50, and dl_51 to dl_55, with dl_40
	 * above for online audio. A new dl_ key must stay clear of this whole range.
	 */
	public static final String STATS_KEY_OPEN_MP3_TASK_IN_DOWNLOAD_MANAGER     = "dl_41";
	public static final String STATS_KEY_OPEN_MP3_FILE_IN_FILE_MANAGER         = "dl_42";
	public static final String STATS_KEY_OPEN_MP3_FILE_IN_SDCRAD               = "dl_43";
	public static final String STATS_KEY_OPEN_MP3_TASK_IN_DOWNLOAD_MANAGER_BANNER = "dl_44";
	public static final String STATS_KEY_OPEN_MP3_TASK_IN_DOWNLOAD_NOTIFICATION= "dl_45";
	
	//离线Video
	public static final String STATS_KEY_OFFLINE_VIDEO_DOWNLOAD = "h5video_d";
	public static final String STATS_KEY_OFFLINE_VIDEO_PLAY = "h5video_p";
	
	/**
	 * The bl_ keys are spread the same way: bl_60 and bl_72 to bl_75 for opening URLs, bl_80 and
	 * bl_81 here, and bl_89 to bl_91 for page scrolling just below. A new bl_ number has to avoid
	 * all of them.
	 */
	public static final String STATS_KEY_PHYSICAL_BACK_IN_WEBVIEWWINDOW_STATU = "bl_80";
	public static final String STATS_KEY_PHYSICAL_MENU_IN_WEBVIEWWINDOW_STATU = "bl_81";
	
	public static final String STATS_KEY_PAGE_SCROLL_OPEN_SHOW_SCROLL_BTN = "bl_89"; 
	public static final String STATS_KEY_PAGE_SCROLL_OPEN_SCROLL 		  = "bl_90";
	public static final String STATS_KEY_PAGE_SCROLL_OPEN_SCROLL_BY_VOLUMN_KEY = "bl_91";
	/**
	 * These two wei_ keys share the page-scroll group but not its bl_ prefix, so searching by
	 * prefix alone will miss them.
	 */
	public static final String STATS_KEY_PAGE_BY_VOLUMN_KEY				  = "wei_7";
	public static final String STATS_KEY_PAGE_BY_BUTTON_VIEW			  = "wei_8";
	
	/**
	 * The stay-time keys pad the number to two digits, as in guide_old01, while the skip keys
	 * below do not, as in guide_old_skip1. Copy the exact form when adding a key to either run.
	 */
	public static final String STATS_KEY_REPLACE_INSTALL_USER_STAY_GUIDE_TIME_01 = "guide_old01";
	public static final String STATS_KEY_REPLACE_INSTALL_USER_STAY_GUIDE_TIME_02 = "guide_old02";
	public static final String STATS_KEY_REPLACE_INSTALL_USER_STAY_GUIDE_TIME_03 = "guide_old03";
	public static final String STATS_KEY_REPLACE_INSTALL_USER_STAY_GUIDE_TIME_04 = "guide_old04";
	public static final String STATS_KEY_REPLACE_INSTALL_USER_SKIP_GUIDE_FROM_PAGE_01 = "guide_old_skip1";
	public static final String STATS_KEY_REPLACE_INSTALL_USER_SKIP_GUIDE_FROM_PAGE_02 = "guide_old_skip2";
	public static final String STATS_KEY_REPLACE_INSTALL_USER_SKIP_GUIDE_FROM_PAGE_03 = "guide_old_skip3";

	
}
