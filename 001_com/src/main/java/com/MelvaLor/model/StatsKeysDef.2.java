package com.MelvaLor.model;

/**
 * Holds only string keys for statistics. The value is what gets recorded, so two constants with
 * the same value cannot be told apart, and changing a value starts a new series. Values containing
 * %d are templates and must be formatted with one integer before use, or the literal "%d" is
 * recorded. Values ending in "_", or named PREFIX or HEAD, are only the start of a key and get a
 * suffix appended.
 */
public class StatsKeysDef {
    /**
    * dexjar拷贝耗时
    */
    public static final String STATS_DEXJAR_COPY_TIME_0 = "ucedex_%d010";
    /**
     * The %d sits directly before the fixed suffix with no separator. For example, 2 gives
     * "ucedex_2011" and 12 gives "ucedex_12011". The integer and the suffix cannot be split apart
     * again unless the suffix length stays fixed at three digits.
     */
    public static final String STATS_DEXJAR_COPY_TIME_1 = "ucedex_%d011";
    public static final String STATS_DEXJAR_COPY_TIME_2 = "ucedex_%d012";
    public static final String STATS_DEXJAR_COPY_TIME_3 = "ucedex_%d013";

    /**
    * 拷贝失败原因
    */
    public static final String STATS_DEXJAR_COPY_FAIL_IOE = "ucedex_cf_2";
    public static final String STATS_DEXJAR_COPY_FAIL_OOM = "ucedex_cf_1";
    /**
     * IO failures use "cf_2", and their sub-causes extend it: "_1" for no disk space, "_a" to "_d"
     * for the file or directory state. OOM stays at "cf_1" with no sub-causes.
     */
    public static final String STATS_DEXJAR_COPY_FAIL_IOE_NO_SPACE = "ucedex_cf_2_1"; // 磁盘空间不足导致拷贝失败
    /**
     * Replace-install failures mirror the plain copy-failure keys with "rcf" in place of "cf".
     * Adding a cause to one group without the other leaves the two groups unmatched.
     */
    public static final String STATS_DEXJAR_COPY_FAIL_IOE_TYPE_ON_REPLACE_INSTALL = "ucedex_rcf_2"; //覆盖安装后拷贝出现IO异常
    public static final String STATS_DEXJAR_COPY_FAIL_OOM_ON_REPLACE_INSTALL = "ucedex_rcf_1"; //覆盖安装后拷贝出现OOM
    public static final String STATS_DEXJAR_COPY_FAIL_IOE_TYPE_ON_REPLACE_INSTALL_NO_SPACE = "ucedex_rcf_2_1"; // 覆盖安装后磁盘空间不足导致拷贝失败
    /**
     * The letter encodes what existed at failure time: a = file exists, b = file missing, c =
     * directory exists, d = directory missing. The replace-install keys below repeat the same
     * letters under "rcf".
     */
    public static final String STATS_DEXJAR_COPY_FAIL_DIR_NOT_EXIST = "ucedex_cf_2_d"; // 拷贝失败且目录不存在
    public static final String STATS_DEXJAR_COPY_FAIL_FILE_NOT_EXIST = "ucedex_cf_2_b"; // 拷贝失败且文件不存在
    public static final String STATS_DEXJAR_COPY_FAIL_DIR_EXIST = "ucedex_cf_2_c"; // 拷贝失败且目录存在
    public static final String STATS_DEXJAR_COPY_FAIL_FILE_EXIST = "ucedex_cf_2_a"; // 拷贝失败且文件存在
    /**
     * Unlike the other replace-install failure keys, which are fixed "rcf" strings, this one needs
     * a %d argument. Its suffix 031 sits beside the copy-time (01x) and copy-success (020)
     * suffixes.
     */
    public static final String STATS_DEXJAR_COPY_FAIL_ON_REPLACE_INSTALL = "ucedex_%d031"; // 覆盖安装后拷贝失败
    public static final String STATS_DEXJAR_COPY_FAIL_ON_REPLACE_INSTALL_DIR_NOT_EXIST = "ucedex_rcf_2_d"; // 覆盖安装后拷贝失败,目录不存在
    public static final String STATS_DEXJAR_COPY_FAIL_ON_REPLACE_INSTALL_FILE_NOT_EXIST = "ucedex_rcf_2_b"; // 覆盖安装后拷贝失败,文件不存在
    public static final String STATS_DEXJAR_COPY_FAIL_ON_REPLACE_INSTALL_DIR_EXIST = "ucedex_rcf_2_c"; // 覆盖安装后拷贝失败,目录存在
    public static final String STATS_DEXJAR_COPY_FAIL_ON_REPLACE_INSTALL_FILE_EXIST = "ucedex_rcf_2_a"; // 覆盖安装后拷贝失败,文件存在

    /**
	 * dexjar拷贝成功
	 */
	public static final String STATS_DEXJAR_COPY_SUCCESS = "ucedex_%d020";

    /**
    * dex优化耗时
    */
    public static final String STATS_DEX_OPT_TIME_0 = "ucedex_%d040";
    /**
     * Optimization time has six keys (040 to 045), while copy time has four (010 to 013). The two
     * sets cannot be indexed with the same range.
     */
    public static final String STATS_DEX_OPT_TIME_1 = "ucedex_%d041";
    public static final String STATS_DEX_OPT_TIME_2 = "ucedex_%d042";
    public static final String STATS_DEX_OPT_TIME_3 = "ucedex_%d043";
    public static final String STATS_DEX_OPT_TIME_4 = "ucedex_%d044";
    public static final String STATS_DEX_OPT_TIME_5 = "ucedex_%d045";

    /**
    * dex优化失败
    */
    public static final String STATS_DEX_OPT_FAIL = "ucedex_%d060";

    /**
    * dex优化成功
    */
    public static final String STATS_DEX_OPT_SUCCESS = "ucedex_%d050";

    /**
	 * dex优化第一次成功
	 */
	public static final String STATS_DEX_OPT_SUCCESS_FIRST = "ucedex_%d052";

	/**
	 * dex优化第一次失败
	 */
	public static final String STATS_DEX_OPT_FAIL_FIRST = "ucedex_%d062";

    /**
     * DEX完整性校验
     */
    public static final String STATS_DEX_VERIFY_SUCCESS = "ucedex_v_%d010";
    public static final String STATS_DEX_VERIFY_FAIL = "ucedex_v_%d020";

    /**
     * This is a template like the other ucedex keys, using suffix 070. No other key in this class
     * uses 070.
     */
    public static final String STATS_DEX_OBJ_SUCCESS = "ucedex_%d070";

	/**
	 * 加载dex相关初始化第一步，成功
	 */
	public static final String STATS_DEX_LOAD_DEX_STEP_000_SUCCESS = "ucedex_lds_000";
	/**
	 * 加载dex各步骤，%d为dex编号
	 */
	public static final String STATS_DEX_LOAD_DEX_STEP_0_SUCCESS = "ucedex_lds_0_%d";
	/**
	 * Here %d comes after an underscore at the end, so dex 1 at this step gives "ucedex_lds_1_1".
	 * Step 3 is recorded only as a failure, while steps 0 to 2 are successes.
	 */
	public static final String STATS_DEX_LOAD_DEX_STEP_1_SUCCESS = "ucedex_lds_1_%d";
	public static final String STATS_DEX_LOAD_DEX_STEP_2_SUCCESS = "ucedex_lds_2_%d";
	public static final String STATS_DEX_LOAD_DEX_STEP_3_FAIL = "ucedex_lds_3_%d";
	/**
	 * 加载内核各步骤
	 */
	public static final String STATS_DEX_LOAD_CORE_STEP_000_SUCCESS = "ucedex_lcs_000";
	/**
	 * These core-loading step keys take no argument, unlike the per-dex step keys. Pass them as
	 * they are, without formatting.
	 */
	public static final String STATS_DEX_LOAD_CORE_STEP_0_SUCCESS = "ucedex_lcs_0";
	public static final String STATS_DEX_LOAD_CORE_STEP_1_SUCCESS = "ucedex_lcs_1";
	public static final String STATS_DEX_LOAD_CORE_STEP_2_SUCCESS = "ucedex_lcs_2";
	public static final String STATS_DEX_LOAD_CORE_STEP_3_FAIL = "ucedex_lcs_3";
	/**
	 * 开始启动dex
	 */
	public static final String STATS_DEX_START_DEX = "stare_dex0%d";
    
    public static final String STATS_DOWNLOAD_MANAGER_SETTINGS_ITEM_CLICKED = "dl_28";

    public static final String STATS_ID_PLUGIN_REFRESHTIMER = "rfsh";

    /**
     * f_get_logo开始
     */
	public static final String STATS_GET_LOGO_START_FG = "dl_apk_1";
	
	/**
	 * f_get_logo成功
	 */
	public static final String STATS_GET_LOGO_DONE_FG = "dl_apk_2";
	
	/**
	 * f_get_logo失败
	 */
	public static final String STATS_GET_LOGO_FAIL_FG = "dl_apk_3";
	
	//退出统计
	public static final String STATS_EXIT = "a51";
	public static final String STATS_FITSCREEN = "a40";
	public static final String STATS_FULLSCREEN_SWITCH = "a81";
	public static final String STATS_HELP_SUGGEST = "a122";
	public static final String STATS_HELP_EXPLAIN = "a47";
	
	public static final String STATS_ENTER_ZOOM_MODE_WHEN_VIEW_WAP_PAGE = "moonsdl_32";
	public static final String STATS_ENTER_ADAPT_MODE_WHEN_VIEW_WAP_PAGE = "moonsdl_31";
	public static final String STATS_ENTER_ZOOM_MODE_WHEN_VIEW_WWW_PAGE = "moonsdl_30";
	public static final String STATS_ENTER_ADAPT_MODE_WHEN_VIEW_WWW_PAGE = "moonsdl_29";

	public static final String STATS_GOOGLE_VOICE_TOTAL_COUNT_OF_SENDING = "gov_0";	
	public static final String STATS_GOOGLE_VOICE_FAILURE_TIMES = "gov_1";
	public static final String STATS_GOOGLE_VOICE_ERROR_NETWORK_TIMEOUT = "gov_2";
	public static final String STATS_GOOGLE_VOICE_ERROR_SERVER = "gov_3";
	public static final String STATS_GOOGLE_VOICE_ERROR_NO_MATCH = "gov_4";
	public static final String STATS_GOOGLE_VOICE_OPEN_URL = "gov_5";
	public static final String STATS_GOOGLE_VOICE_SEARCH = "gov_6";
	public static final String STATS_GOOGLE_VOICE_PAGE_INPUT = "gov_7"; 
	public static final String STATS_GOOGLE_VOICE_EXECUTE_USER_COMMAND = "gov_8";
	public static final String STATS_GOOGLE_VOICE_INPUT_URL = "gov_9";
	public static final String STATS_GOOGLE_VOICE_SEARCH_INPUT = "gov_10";
	public static final String STATS_GOOGLE_VOICE_ERROR_NOT_AVAILABLET = "gov_11";
	public static final String STATS_GOOGLE_VOICE_USER_CANCEL = "gov_12";
	public static final String STATS_GOOGLE_VOICE_SEND_REQUEST_TO_BACKGROUND = "gov_13";
	/**
	 * 后台返回google语音解析失败
	 */
	public static final String STATS_GOOGLE_VOICE_BACKGROUND_RESPONSE_FAILURE = "gov_14";

    //第三方帐号登录
    public static final String STATS_KEY_ACCOUNT_LOGIN_FROM_TAOBAO = "login_button_taobao"; 	 
	public static final String STATS_KEY_ACCOUNT_LOGIN_FROM_SINA = "login_button_sina";
	public static final String STATS_KEY_ACCOUNT_LOGIN_FROM_QQ = "login_button_qq";      
	public static final String STATS_KEY_ACCOUNT_LOGIN_FROM_ALIPAY = "login_button_zhifubao";
	public static final String STATS_KEY_ACCOUNT_LOGIN_BUTTON_CLICK = "login_button";
	public static final String STATS_KEY_ACCOUNT_REGISTER_BUTTON_CLICK = "register_button";
	public static final String STATS_KEY_ACCOUNT_LOGIN_OPEN = "login_open";
	//登录统计 
	public static final String STATS_KEY_ACCOUNT_LOGIN_COUNT = "login_num";
	//个人中心相关
	public static final String STATS_KEY_ACCOUNT_ACCOUNTCENTER_OPEN_COUNT = "Idcenter_tab_open"; //打开个人中心次数
	public static final String STATS_KEY_ACCOUNT_ACCOUNTCENTER_TAB_OPEN_COUNT = "PerCenter_tab_open"; //从tab点击打开个人中心次数	
	public static final String STATS_KEY_ACCOUNT_ACCOUNTCENTER_VIEW_BOOKMARK_COUNT = "wee_9"; //查看书签次数
	public static final String STATS_KEY_ACCOUNT_ACCOUNTCENTER_VIEW_NAVI_COUNT = "wee_11"; //查看导航次数
	public static final String STATS_KEY_ACCOUNT_ACCOUNTCENTER_CLICKHELP_COUNT = " wee_12"; //帮助说明次数
	public static final String STATS_KEY_ACCOUNT_ACCOUNTCENTER_CLICKSYNC_COUNT = "account_cloud"; //点击同步次数
	public static final String STATS_KEY_ACCOUNT_ACCOUNTCENTER_VIEW_TAB_COUNT = "wee_10"; //查看tab次数	
    /**
     * 推送消息处理
     */
    public static final String STATS_HANDLE_PUSH_MSG_IMMEDIATELY = "hpmi"; //处理立即执行推送消息
    public static final String STATS_HANDLE_PUSH_MSG_EXPIRED = "hpme"; //处理过期的推送消息
    /**
     * Only a prefix. The full key is this value plus a suffix chosen by the caller, so one
     * constant stands for many keys.
     */
    public static final String STATS_HANDLE_PENDING_PUSH_MSG_PREFIX = "hppm_"; //处理待处理推送消息的前缀
	public static final String STATS_DL_ZONE_CLICK = "dzcl_01"; //下载专区入口
	
	/* 下载进程 */
    public static final String STATS_DL_PROCESS_START = "dl_26";//下载进程启动次数统计
    public static final String STATS_DL_PROCESS_JAVA_CRASH = "dl_27";//下载进程Java崩溃
    public static final String STATS_DL_PROCESS_CRASH = "dl_31";//下载进程总崩溃
    public static final String STATS_DL_PROCESS_KILL = "dl_65";//下载进程被杀次数
    public static final String STATS_DL_PROCESS_NATIVE_CRASH = "dl_37";//下载进程native崩溃统计
    public static final String STATS_DL_PROCESS_AUTO_START_TASK = "dl_30";//下载进程自动启动任务次数统计
    public static final String STATS_DL_NOTIFICATION_CLICK = "dl_39"; //下载通知栏被点击次数
	public static final String STATS_DL_COMPLETE_TASK_CLICKED = "dl_32";//点击已完成任务个数
    public static final String STATS_DL_WATCH_PROGRESS_IN_20S = "dl_33";//20s内查看任务进度个数
    public static final String STATS_DL_WATCH_PROGRESS_BEYOND_20S = "dl_34";//20s外查看任务进度个数
    public static final String STATS_DOWNLOAD_MANAGER = "a26";  //打开下载管理
    public static final String STATS_DOWNLOAD_ERROR_FEEDBACK = "wsy_3"; //错误反馈点击次数

    /**
     * 调度请求
     */
    public static final String STATS_DISPATCHER_REQ_TOTAL = "dpreq1"; //请求总数
    public static final String STATS_DISPATCHER_REQ_SYNC_FAIL = "dpreq1f"; //同步请求失败
    public static final String STATS_DISPATCHER_REQ_OK_COUNT = "dpreq2"; //请求成功次数
    public static final String STATS_DISPATCHER_REQ_OK_PARSE_FAIL_RETRY_COUNT = "dpreq2rp"; //请求成功但解析失败后重试次数
    /**
     * Each parse-failure reason has its own fixed key numbered 1 to 7. A new reason needs a new
     * constant, since no template builds these keys.
     */
    public static final String STATS_DISPATCHER_REQ_OK_PARSE_FAIL_RETRY_COUNT_REASON1 = "dpreq2rp1";
    public static final String STATS_DISPATCHER_REQ_OK_PARSE_FAIL_RETRY_COUNT_REASON2 = "dpreq2rp2";
    public static final String STATS_DISPATCHER_REQ_OK_PARSE_FAIL_RETRY_COUNT_REASON3 = "dpreq2rp3";
    public static final String STATS_DISPATCHER_REQ_OK_PARSE_FAIL_RETRY_COUNT_REASON4 = "dpreq2rp4";
    public static final String STATS_DISPATCHER_REQ_OK_PARSE_FAIL_RETRY_COUNT_REASON5 = "dpreq2rp5";
    public static final String STATS_DISPATCHER_REQ_OK_PARSE_FAIL_RETRY_COUNT_REASON6 = "dpreq2rp6";
    public static final String STATS_DISPATCHER_REQ_OK_PARSE_FAIL_RETRY_COUNT_REASON7 = "dpreq2rp7";
    public static final String STATS_DISPATCHER_REQ_FAIL_COUNT = "dpreq3"; //请求失败次数
    public static final String STATS_DISPATCHER_REQ_FAIL_RETRY_COUNT = "dpreq3r"; //请求失败后重试次数
    /**
     * This prefix is joined with the failure's error code. For example, code 404 gives
     * "dpreq_c404". Each distinct code therefore becomes its own key.
     */
    public static final String STATS_DISPATCHER_REQ_FAIL_ERROR_CODE_COUNT_HEAD = "dpreq_c"; //请求失败错误码前缀
    public static final String STATS_DISPATCHER_REQ_FAIL_PARSE_FAIL_RETRY = "dpreq_retry";
    public static final String STATS_DISPATCHER_REQ_IMEI_NON_NULL = "dpreq_w_ei"; //请求带imei
    public static final String STATS_DISPATCHER_REQ_IMEI_NULL = "dpreq_wo_ei"; //请求不带imei
    public static final String STATS_DISPATCHER_REQ_SN_NON_NULL = "dpreq_w_sn"; //请求带sn
    public static final String STATS_DISPATCHER_REQ_SN_NULL = "dperq_wo_sn"; //请求不带sn

    /**
     * foxy探测请求
     */
    public static final String STATS_FOXY_DETECT_REQ_TOTAL = "foxyd1";
    public static final String STATS_FOXY_DETECT_RESP_SUCCESS = "foxyd2";
    public static final String STATS_FOXY_DETECT_RESP_SUCCESS_EMPTYHEAD = "foxyd3";
    public static final String STATS_FOXY_DETECT_RESP_FAIL = "foxyd4";
    /**
     * Only a prefix with a trailing underscore. The error code is appended to form the key, as
     * with the dispatcher error prefix.
     */
    public static final String STATS_FOXY_DETECT_RESP_FAIL_ERRORCODE_HEAD = "foxyd4c_";
    
    /**
     * 安装管理
     */
    public static final String STATS_DOWNLOAD_INSTALL = "kninstl_01";
    public static final String STATS_DOWNLOAD_INSTALL_CANCEL = "kninstl_02";
    public static final String STATS_DOWNLOAD_INSTALL_BANNER_SHOW = "kninstl_03";

    /**
     * The numbers are not in declaration order: fade click is 68 but non-fade move is 69. The
     * value, not the position, identifies the event.
     */
    public static final String STATS_DOWNLOAD_MODE_BUTTON_SHOW = "dl_66"; // 按钮展示次数
    public static final String STATS_DOWNLOAD_MODE_BUTTON_NOTFADE_CLICKED = "dl_67"; // 按钮未淡出时的点击次数
    public static final String STATS_DOWNLOAD_MODE_BUTTON_NOTFADE_MOVEED = "dl_69"; // 按钮未淡出时的滑动次数
    public static final String STATS_DOWNLOAD_MODE_BUTTON_FADE_CLICKED = "dl_68"; // 按钮淡出时的点击次数
    public static final String STATS_DOWNLOAD_MODE_BUTTON_FADE_MOVEED = "dl_70"; // 按钮淡出时的滑动次数
    public static final String STATS_DOWNLOAD_MODE_QUERY_BANNER = "dl_71"; // 询问banner出现的次数
    public static final String STATS_DOWNLOAD_MODE_NEVER_CLICKED = "dl_72"; // 询问banner之“不再提示”的点击次数
    public static final String STATS_DOWNLOAD_MODE_YES_CLICKED = "dl_73"; // 询问banner之“是”的点击次数
    public static final String STATS_DOWNLOAD_MODE_BANNER_CLOSED = "dl_74"; // 询问banner被关闭的次数

    /**
     * 图片浏览器
     */
    public static final String STATS_FILE_PIC_VIEWER_OPEN_BY_DOWNLOAD_MANAGER = "mxy_2"; // 通过下载管理进入图片浏览器
    public static final String STATS_FILE_PIC_VIEWER_OPEN_BY_FILE_MANAGER = "mxy_11"; // 通过文件管理进入图片浏览器
    public static final String STATS_FILE_PIC_VIEWER_OPEN_BY_THIRDPARTY = "mxy_12"; // 第三方打开图片浏览器
    public static final String STATS_FILE_PIC_VIEWER_DELETE_FILE = "mxy_3"; // 图片浏览器中删除图片统计
    public static final String STATS_FILE_PIC_VIEWER_SHARE = "mxy_4"; // 图片浏览器中分享图片统计
    public static final String STATS_FILE_PIC_VIEWER_SET_WALLPAPER = "mxy_5"; // 图片浏览器中设置壁纸统计
	public static final String STATS_FILE_PIC_VIEWER_SHOW_MENU = "mxy_6"; // 图片浏览器中显示菜单统计
	public static final String STATS_FILE_PIC_VIEWER_SCRIBBLE = "mxy_7"; // 图片浏览器中涂鸦操作统计
	public static final String STATS_FILE_PIC_VIEWER_SHOW_DETAILS = "mxy_8"; // 图片浏览器中查看详情统计
	public static final String STATS_FILE_PIC_VIEWER_VIEW_WITH = "mxy_9"; // 图片浏览器中用其它方式查看图片统计
	public static final String STATS_FILE_PIC_VIEWER_BACK = "mxy_10"; // 图片浏览器中退回统计

    //非WiFi网络下载提示相关
    public static final String STATS_DL_WIFI_CREATE_TASK = "knnowf_01";
    public static final String  STATS_DL_WIFI_DOWNLOAD_WHEN_CREATE_TASK = "knnowf_02";
    public static final String STATS_DL_WIFI_LATER_WHEN_CREATE_TASK = "knnowf_03";
    public static final String STATS_DL_WIFI_DOWNLOAD_NO_REMIND_WHEN_CREATE_TASK = "knnowf_04";
    public static final String STATS_DL_WIFI_RESUME_TASK = "knnowf_05";
    public static final String STATS_DL_WIFI_OK_WHEN_RESUME_TASK = "knnowf_06";
    public static final String STATS_DL_WIFI_CANCEL_WHEN_RESUME_TASK = "knnowf_07";
    public static final String STATS_DL_WIFI_OK_NO_REMIND_WHEN_RESUME_TASK = "knnowf_08";
    //切换网络引起的任务暂停次数
    public static final String STATS_DL_WIFI_PAUSE_FOR_NET_SWITH = "knnowf_09";
    public static final String STATS_DL_WIFI_PROMPT_WIFI_ONLY = "knnowf_10";
    public static final String STATS_DL_WIFI_OK_WHEN_PROMPT_WIFI_ONLY = "knnowf_11";
    public static final String STATS_DL_WIFI_CANCEL_WHEN_PROMPT_WIFI_ONLY = "knnowf_12";

    // 下载重试
    public static final String STATS_DOWNLOAD_RETRY = "dl_re";
    // 下载成功
    public static final String STATS_DOWNLOAD_SUCCESS = "dl_success";
    
    //从下载通知栏进入文件管理统计
    public static final String STATS_ENTRY_FILEMANAGER_FROM_DOWNLOAD_NOTIFICATION = "dl_20";

    //下载完成后再次下载按钮点击次数
    public static final String STATS_FINISHED_REDOWNLOAD = "dl_11";

    public static final String STATS_FETION_SHARE_PANE = "feixinshare_0";//分享面板中分享到飞信的点击次数
    public static final String STATS_FETION_SHARE_CONTEXT_MENU = "feixinshare_1";//右键菜单的分享到飞信的点击次数

    /**
     * 主页折叠栏统计
     */
    public static final String STATS_HOMEPAGE_FOLDING_BAR_SELECTED_PREFIX = "dhzdl_"; //折叠栏被选中次数
    public static final String STATS_HOMEPAGE_FOLDING_BAR_EXPANDED_PREFIX = "zdlclick_"; //折叠栏展开次数

	public static final String STATS_EMPTY_CRASH_LOG_FILE = "e_eclf"; //崩溃日志文件为空

    //菜单历史按钮统计
    public static final String STATS_INTL_MENU_HISTORY_BTN_CLICK = "lr_050"; //历史按钮的点击次数
    public static final String STATS_INTL_FIRST_PRESS_MENU_HISTORY_BTN = "lr_051"; //第一次点击历史按钮的次数

    /**
    * 地址栏停止加载按钮点击数
    */
    public static final String STATS_INTL_STOP_LOADING_BTN_IN_ADDRESSBAR_CLICKED = "lr_025";

    /**
     * 全屏页面标题点击
     */
    public static final String STATS_INTL_FULL_PAGE_TITLE_CLICK = "lr_038";

    /**
     * 多窗口模式切换统计
     */
    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_SWITCH_TO_CARD_FROM_SETTING = "lr_043"; // 设置页面切换到卡片式模式统计
    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_SWITCH_TO_LIST_FROM_MENU = "lr_041"; // 菜单切换到列表式模式统计
    /**
     *第一次点击menu键
     * */
    public static final String STATS_INTL_FIRST_PRESS_MENU = "lr_009";

    /**
     *第一次打开文件夹提示
     */
   public static final String STATS_INTL_FIRST_OPEN_FOLDER_HINT = "lr_040";

    /**
     * 多窗口管理
     */
    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_OPEN = "kly0"; //打开多窗口管理
    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_OPEN_CLOUD = "klycloud"; //打开多窗口管理（云）
    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_CLOSE_BY_RETURN_BTN = "kly1_1"; // 返回按钮关闭多窗口管理
    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_CLOSE_BY_RETURN_KEY_CLICK = "kly1_2"; //返回键关闭多窗口管理
    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_CLOSE_TAP_BTN_CLICK = "kly2"; // 窗口关闭按钮点击
    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_CLICK_TAP = "kly3"; // 窗口卡片点击，进行窗口切换
    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_DOWN_SCROLL_TAP = "kly6"; // 下滑窗口
    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_LEFT_OR_RIGHT_SCROLL_TAP = "kly11"; // 左右滑动窗口
    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_MENU_BTN_CLICK = "kly12"; // 菜单按钮点击
    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_CLOSR_ALL_WIN_BTN_CLICK_IN_MENU = "kly13"; // 菜单中关闭所有窗口点击
    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_LEFT_OR_RIGHT_SCROLL_INDICATOR = "kly14_1"; // 指示器左右滑动次数
    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_CLICK_INDICATOR = "kly14_2"; //指示器点击次数
    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_INCOGNITO_ON_BY_BTN_CLICK = "kly22"; // 点击按钮打开无痕模式
	
    public static final String STATS_KEY_AC_MULTI_WIN_LONG_PRESS_DRAG_DELETE = "kly9"; // 长按拖动删除
    public static final String STATS_KEY_AC_MULTI_WIN_LONG_PRESS_TAP_EXIT = "kly10"; // 长按后点击退出
    public static final String STATS_KEY_AC_MULTI_WIN_LONG_PRESS_DELETE = "kly8"; // 长按删除
    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_NEW_BTN_CLICK = "kly24";
    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_INCOGNITO_OFF_BY_BTN_CLICK = "kly23";


    public static final String STATS_FORWARD = "a16"; // 前进按钮点击次数
    public static final String STATS_FORWARD_PREREAD = "a102"; // 前进到预读页面的次数
	/* 硬件加速 */
    public static final String STATS_HARDWARE_ACCELERATED = "s_34"; //硬件加速模式
	
    public static final String STATS_KEY_ACCESS_GOOGLE_WITHOUT_LITE_UA = "gglite_off";//  以非lite UA访问google
    public static final String STATS_KEY_ACCESS_GOOGLE_WITH_LITE_UA = "gglite_on";//  以lite UA访问google
    public static final String STATS_EDIT = "a54"; // 编辑按钮点击统计
    public static final String STATS_EXIT_CLEAR = "a158"; // 退出时清理

    public static final String STATS_INTER_BAD_NETWORK_TIP = "wsy_1"; //网络差提示点击次数

    /**
     * 安装CMCC提示框
     */
    //CMCC提示框出现次数
    public static final String STATS_INSTALL_CMCC_DIALOG_SHOW_TIMES = "cmcc05";

    //CMCC提示框点击是次数
    public static final String STATS_INSTALL_CMCC_DIALOG_SELECT_YES_TIMES = "cmcc06";

    //CMCC提示框点击否次数
    public static final String STATS_INSTALL_CMCC_DIALOG_SELECT_NO_TIMES = "cmcc07";

    //CMCC提示框点击不再提示次数
    public static final String STATS_INSTALL_CMCC_DIALOG_NO_TIPS_TIMES = "cmcc08";
}
