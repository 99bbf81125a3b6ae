package com.MelvaLor.model;

/**
 * Each field holds the key string itself, so callers only ever see the value. Renaming a field
 * leaves the key unchanged, but editing a value produces a different key that no longer matches
 * counts made under the old one. Keys are plain strings and are compared exactly, so case and
 * trailing underscores matter.
 */
public class StatsKeysDef {
    // Statics ------------------------------------------------
    
    
    public static final String STAST_DEFAULT_BROWSER = "s_29";
    
    /** 统计进入到网址输入框 */
    public static final String STATIC_ONE_CLICK_TO_INTERNET = "one_click_to_internet";
    
    /** 段子页面 */
    /* bmk_tb_01, 段子导航栏点击
     * bmk_tb_02, 段子导航栏刷新按钮点击 */
    public static final String BMK_TB_01 = "bmk_tb_01";
    public static final String BMK_TB_02 = "bmk_tb_02";
    
    /* bmk_ale_01, 段子字体:特小
     * bmk_ale_02, 段子字体:小
     * bmk_ale_03, 段子字体:标准
     * bmk_ale_04, 段子字体:大 */
    public static final String BMK_ALE_01 = "bmk_ale_01";
    public static final String BMK_ALE_02 = "bmk_ale_02";
    public static final String BMK_ALE_03 = "bmk_ale_03";
    public static final String BMK_ALE_04 = "bmk_ale_04";
    
    /* bmk_lp_01, 第一次加载成功
     * bmk_lp_02, 第一次加载失败
     * bmk_lp_03, 加载更多成功
     * bmk_lp_04, 加载更多失败
     * bmk_lp_05, 刷新加载成功
     * bmk_lp_06, 刷新加载失败 
     */
    public static final String BMK_LP_01 = "bmk_lp_01";
    public static final String BMK_LP_02 = "bmk_lp_02";
    public static final String BMK_LP_03 = "bmk_lp_03";
    public static final String BMK_LP_04 = "bmk_lp_04";
    public static final String BMK_LP_05 = "bmk_lp_05";
    public static final String BMK_LP_06 = "bmk_lp_06";
    
    /* bmk_edi_01, 进页面就在输入框
     * bmk_edi_02, 没在输入框
     * bmk_edi_03, 刷新不在输入框
     */
    public static final String BMK_EDI_01 = "bmk_edi_01";
    public static final String BMK_EDI_02 = "bmk_edi_02";
    public static final String BMK_EDI_03 = "bmk_edi_03";
           
    /* bmk_his_01, 到历史的次数
     * bmk_his_02, 从菜单到历史
     * bmk_his_03, 从导航跳到历史
     * bmk_his_04, 历史记录的高度大于0
     * bmk_his_05, 历史记录从上往下滚动
     * bmk_his_06, 污染历史记录
     */         
    public static final String BMK_HIS_01 = "bmk_his_01";
    public static final String BMK_HIS_02 = "bmk_his_02";
    public static final String BMK_HIS_03 = "bmk_his_03";
    public static final String BMK_HIS_04 = "bmk_his_04";
    public static final String BMK_HIS_05 = "bmk_his_05";
    public static final String BMK_HIS_06 = "bmk_his_06";
    
    /* mdf_01, 取消编辑
     * mdf_02, 完成编辑
     * mdf_03, 收藏列表升级 feedback 同意升级按钮
     * mdf_04, 收藏列表升级 feedback 升级按钮
     */
    public static final String BMK_MDF_01 = "bmk_mdf_01";
    /**
     * The values here start with "bmk_", although the list above names them without that prefix.
     * The value, not the list, is the key.
     */
    public static final String BMK_MDF_02 = "bmk_mdf_02";
    public static final String BMK_MDF_03 = "bmk_mdf_03";
    public static final String BMK_MDF_04 = "bmk_mdf_04";
    
    /* GW_PCG_01, 电话充值-购买成功次数
     * */
    
    public static final String GW_PCG_01 = "gw_pcg_01";
    
    /* LHSKIN_01, 后门安装
     * LHSKIN_02A, 换肤更多点击
     * LHSKIN_02B, 最多有几次换肤更多点击
     * LHSKIN_03, 连续2执行皮肤操作引导用户去设置中恢复皮肤的点击
     * LHSKIN_04, 覆盖安装弹层点击
     * LHSKIN_05, 后门弹窗出现
     * LHSKIN_06, 后墙去重后出现弹窗
     */
    public static final String LHSKIN_01 = "lhskin_01";
    /**
     * Field names use upper case, but the values are lower case, for example "lhskin_02a" for
     * LHSKIN_02A. A new entry in this group should follow the lower-case value form.
     */
    public static final String LHSKIN_02A = "lhskin_02a";
    public static final String LHSKIN_02B = "lhskin_02b";
    public static final String LHSKIN_03 = "lhskin_03";
    public static final String LHSKIN_04 = "lhskin_04";
    public static final String LHSKIN_05 = "lhskin_05";
    public static final String LHSKIN_06 = "lhskin_06";
    
    /* SKIN_ADD_01, 皮肤下载页面入口皮肤推荐模块点击
     * SKIN_ADD_02, 皮肤下载页面下载tab推荐模块入口点击
     * SKIN_CLK_01, 皮肤预览应用下载tab推荐模块入口点击
     * SKIN_TM_01, 超纯小S皮肤主题首次应用成功
     * SKIN_TM_02, 超纯小S皮肤主题更换成功
     * SKIN_TM_03, 贴纸御姐皮肤主题首次应用成功
     * SKIN_TM_04, 贴纸御姐皮肤主题更换成功
     * SKIN_TM_05, 最萌小清新皮肤主题首次应用成功
     * SKIN_TM_06, 最萌小清新皮肤主题更换成功
     * SKIN_TM_07, 超暖校草皮肤主题首次应用成功
     * SKIN_TM_08, 超暖校草皮肤更换成功
     * SKIN_TM_09 失败
     */
    public static final String SKIN_ADD_01 = "skin_add_01";
    public static final String SKIN_ADD_02 = "skin_add_02";
    public static final String SKIN_CLK_01 = "skin_clk_01";
    /**
     * The list above gives each theme a pair of keys: the odd number counts the first apply and
     * the next even number counts a change. So the fourth theme uses 07 and 08. Key 09 is not part
     * of any pair.
     */
    public static final String SKIN_TM_01 = "skin_tm_01";
    public static final String SKIN_TM_02 = "skin_tm_02";
    public static final String SKIN_TM_03 = "skin_tm_03";
    public static final String SKIN_TM_04 = "skin_tm_04";
    public static final String SKIN_TM_05 = "skin_tm_05";
    public static final String SKIN_TM_06 = "skin_tm_06";
    public static final String SKIN_TM_07 = "skin_tm_07";
    public static final String SKIN_TM_08 = "skin_tm_08";
    public static final String SKIN_TM_09 = "skin_tm_09";
    
    /**
     * These values begin with a capital "A", unlike most keys in this class. Because matching is
     * exact, lower-casing them would create new keys.
     */
    public static final String ADN_PERMISSION_OK = "Adn_permission_ok";
    public static final String ADN_PERMISSION_SHOW = "Adn_permission_show";
    public static final String ADN_PERMISSION_FORBIDDEN = "Adn_permission_forbidden";
    
    /** 分享doodle到外网touid = share_cool1 */
    public static final String INTL_SHARE_DOODLE_OPEN = "share_cool1";
    /** 分享doodle到外网touid = share_cool18c */
    public static final String INTL_SHARE_DOODLE_CANCLE = "share_cool18c";
    /** 分享doodle到外网touid = share_target_ */
    public static final String INTL_SHARE_DOODLE_TARGET = "share_target_";
    
    /** 其他 **/
    public static final String SELF_STATS_KEY_ALI_IDS = "ali_ids";
    
    public static final String SDK_TOKEN_SINA_CHECK = "sdk_token_sina_check";
    public static final String SDK_TOKEN_SINA_CHECK2 = "sdk_token_sina_check2";
    
    /**
     * The "a" numbering is spread across the whole class: a08, a15, a17, a21, a34, a45, a55, a62,
     * a71 and a159. Before adding an "a" key, check every section, not just the nearby one.
     */
    public static final String NIGHTMODE = "a34";
    
    public static final String STATS_ANTI_FLASH_RIGHT = "anti_flash_right";
    public static final String STATS_ANTI_FLASH_WRONG = "anti_flash_wrong";
    public static final String STATS_ANTI_FLASH_MISS = "anti_flash_miss";
    
    /**
     * This value and the two that follow begin with a capital "B" and share the "Bkgrd_dl_"
     * prefix. The case must stay as it is for the same reason as the "Adn_" keys.
     */
    public static final String STATS_BACKGROUND_DL_ASK = "Bkgrd_dl_ask";
    
    /** 后台下载点击确定按钮的统计代码 */
    public static final String STATS_BACKGROUND_DL_ASK_YES = "Bkgrd_dl_yes";
    
    /** 后台下载成功的统计代码 */
    public static final String STATS_BACKGROUND_DOWNLOAD = "Bkgrd_dl_right";
    
    /** 历史老数据清空操作（旧版本未开启Bi的统计数据）*/
    public static final String STATS_CLEAR = "dl_18";
    
    /** 全屏模式下加载时点击停止按钮 */
    public static final String STATS_CLICK_STOP_BUTTON_WHEN_LOADING_IN_FULLSCREEN_MODE = "moonsdl_37";
    /** 全屏模式下点击切换按钮 */
    public final static String STATS_CLICK_TOGGLE_BUTTON_IN_FULLSCREEN_MODE = "moonsdl_38";
    
    public static final String STATS_BI_WITHOUT_SN_AT_NORMAL_START_COUNT = "init_bi_wosn_ns";
    
    // 开机统计key值 ------------------
    /** 开机次数(是否第一次启动) :1 */
    public static final String STATS_BOOT_COUNT = "bc_1";
    /** 开机解压不完整次数 */
    public static final String STATS_BOOT_COUNT_UNZIP_FAILED = "bc_2";
    /** 开机（覆盖安装第一次启动）次数 */
    public static final String STATS_BOOT_COUNT_NEW_REPLACE_INSTALLATION = "bc_3";
    /** 开机（覆盖安装第一次启动）解压不完整次数 */
    public static final String STATS_BOOT_COUNT_NEW_REPLACE_INSTALLATION_UNZIP_FAILED = "bc_4";
    
    /** 下载完成（成功）横幅上点击“取消” */
    public static final String STATS_CANCEL_DOWNLOAD_SUCCESS_FINISHED_BANNER = "dl_23";
    
    /** 下载完成（失败）横幅上点击“取消” */
    public static final String STATS_CANCEL_DOWNLOAD_FAIL_FINISHED_BANNER = "dl_25";

    public static final String STATS_CHECK_BROWSER_UPGRADE = "a45";
    
    public static final String STATS_CREATE_WINDOW = "a08";
    public static final String STATS_BACK = "a17";
    public static final String STATS_ADD_BOOKMARK = "a15";
    /**
     * This field and the next one both hold "a159". Events sent through either field are counted
     * under one key and cannot be told apart. Giving one of them a new value splits that count.
     */
    public static final String STATS_ADD_LOCAL_PAPER = "a159";
    public static final String STATS_ADD_LOCAL_WALLPAPER = "a159";
    public static final String STATS_DELETE = "a55";
    public static final String STATS_DELETE_ALL = "a62";
    public static final String STATS_CLEAR_RECORD = "a21";
    public static final String STATS_APP_MANAGER_FOLD_EXPAND = "app_manager";
    
    /**
     * The "s_" numbering is shared with STAST_DEFAULT_BROWSER (s_29) and the homepage settings
     * keys (s_43, s_46, s_47). Pick new "s_" numbers against that whole set.
     */
    public static final String STATS_APP_UPDATE_PROMPT_NOTIFYCATION_BAR = "s_31"; // 应用推荐无图模式下 点击“通知栏更新按钮”的使用次数
    public static final String STATS_APP_UPDATE_PROMPT_MY_NAVIGATION = "s_32"; // 应用推荐无图模式下 点击“我的导航”的使用次数
    public static final String STATS_APP_UPDATE_PROMPT_APP_MANAGE = "s_33"; // 应用推荐无图模式下 点击“应用管理”的使用次数
    
    public static final String STATS_CRASH_UPLOAD_SUCCESS = "e_uploads";
    public static final String STATS_CRASH_UPLOAD_FAILURE = "e_uploadf";
    public static final String STATS_CRASH_LOG_FILE_ABANDONED = "e_clfa";
    
    /**
     * The "dl_" numbering is shared with STATS_CLEAR (dl_18) and the finished-banner cancel keys
     * (dl_23, dl_25). Here dl_9 covers the loading list and dl_15 covers the finished list.
     */
    public static final String STATS_DELETE_TASK_AND_SOURCE_IN_FINISHEDLIST = "dl_15";
    public static final String STATS_DELETE_TASK_AND_SOURCE_IN_LOADINGLIST = "dl_9";
    
    // 上下文菜单的统计key值 ---------------------------
    /** 输入框的长按次数 */
    public static final String STATS_CONTEXTMENU_LONG_INPUT = "moon_01";
    /** 输入框的输入法提示次数 */
    public static final String STATS_CONTEXTMENU_INPUT_METHOD = "moon_02";
    /** 新建窗口点击 */
    public static final String STATS_CONTEXTMENU_OPEN_IN_NEW_WINDOW = "c09";
    /** 后台打开点击 */
    public static final String STATS_CONTEXTMENU_BACKGROUND_OPEN = "c10";
    /** 另存为点击 */
    public static final String STATS_CONTEXTMENU_SAVE_AS = "moon_03";
    /** 关闭窗口点击 */
    public static final String STATS_CONTEXTMENU_CLOSE_WINDOW = "moon_04";
    /** 添加至书签点击 */
    public static final String STATS_CONTEXTMENU_ADD_TO_BOOKMARK = "moon_05";
    /** 页面属性点击 */
    public static final String STATS_CONTEXTMENU_PAGE_PROPERTY = "c24";
    /** 右键文本链接次数 */
    public static final String STATS_CONTEXTMENU_VIEW_PROPERTY_TEXTLINK = "moon_06";
    /** 右键图片链接次数 */
    public static final String STATS_CONTEXTMENU_VIEW_PROPERTY_IMGLINK = "moon_07";
    /** 右键图片次数 */
    public static final String STATS_CONTEXTMENU_VIEW_PROPERTY_IMAGE = "moon_08";
    /** 右键空白区域次数 */
    public static final String STATS_CONTEXTMENU_VIEW_PROPERTY_EMPTY = "moon_09";
    /** 复制链接地址次数 */
    public static final String STATS_COPY_URL_LINK = "moon_10";
    /** 复制图片地址次数*/
    public static final String STATS_COPY_URL_IMAGE = "moon_11";
    /** 复制当前网页地址次数 */
    public static final String STATS_COPY_URL_CURRENT_PAGE = "moon_12";
    /**
     * This section mixes the "moon_" and "c" prefixes, so the prefix says nothing about which menu
     * an entry belongs to. Both c29 and c22 sit among the other "c" numbers (c09, c10, c20, c24,
     * c25, c165).
     */
    public static final String STATS_CONTEXTMENU_SAVE_IMAGE = "c29";
    
    
    /** 统计：重新加载图片次数 */
    public static final String STATS_CONTEXTMENU_RELOAD_PIC = "pic_reload";
    /** 免流量多站复制:点击粘贴 */
    public static final String STATS_CONTEXTMENU_PASTE = "a71";
    /** 免流量多站复制：自由复制统计 */
    public static final String STATS_CONTEXTMENU_FREE_COPY = "c20";
    /** 分享链接统计 */
    public static final String STATS_CONTEXTMENU_SHARE_LINK = "c25";
    public static final String STATS_CONTEXTMENU_CLIP_BOARD = "c22";
    /** 涂鸦分享次数统计 */
    public static final String STATS_CONTEXTMENU_SCREENSHOT_GRAFFITII = "c165";
    
    /**
     * Success and failure are counted as separate keys. The failure reasons (codes, network,
     * authentication, client decode, other) each have their own key alongside the general failure
     * key.
     */
    public static final String STATS_CLOUD_SYNC_SUCCESS = "cloud_sync_success";
    public static final String STATS_CLOUD_SYNC_FAIL = "cloud_sync_fail";
    public static final String STATS_CLOUD_SYNC_FAIL_2501 = "cloud_sync_fail_2501";
    public static final String STATS_CLOUD_SYNC_FAIL_2503 = "cloud_sync_fail_2503";
    public static final String STATS_CLOUD_SYNC_FAIL_NETWORK = "cloud_sync_fail_network";
    public static final String STATS_CLOUD_SYNC_FAIL_AUTHEN_ERROR = "cloud_sync_fail_authentication";
    public static final String STATS_CLOUD_SYNC_FAIL_CLIENT_DECODE = "cloud_sync_fail_client_decode";
    public static final String STATS_CLOUD_SYNC_FAIL_OTHER = "cloud_sync_fail_other";
    /**
     * The bucket suffixes run from 1 to 6 for sync time and for mynavi sync time, and from 1 to 7
     * for bookmark load time. A suffix outside those ranges has no field here.
     */
    public static final String STATS_CLOUD_SYNC_TIME_1 = "cloud_sync_time_1";
    public static final String STATS_CLOUD_SYNC_TIME_2 = "cloud_sync_time_2";
    public static final String STATS_CLOUD_SYNC_TIME_3 = "cloud_sync_time_3";
    public static final String STATS_CLOUD_SYNC_TIME_4 = "cloud_sync_time_4";
    public static final String STATS_CLOUD_SYNC_TIME_5 = "cloud_sync_time_5";
    public static final String STATS_CLOUD_SYNC_TIME_6 = "cloud_sync_time_6";
    public static final String STATS_CLOUD_BOOKMARK_LOADTIME_1 = "cloud_bookmark_loadtime_1";
    public static final String STATS_CLOUD_BOOKMARK_LOADTIME_2 = "cloud_bookmark_loadtime_2";
    public static final String STATS_CLOUD_BOOKMARK_LOADTIME_3 = "cloud_bookmark_loadtime_3";
    public static final String STATS_CLOUD_BOOKMARK_LOADTIME_4 = "cloud_bookmark_loadtime_4";
    public static final String STATS_CLOUD_BOOKMARK_LOADTIME_5 = "cloud_bookmark_loadtime_5";
    public static final String STATS_CLOUD_BOOKMARK_LOADTIME_6 = "cloud_bookmark_loadtime_6";
    public static final String STATS_CLOUD_BOOKMARK_LOADTIME_7 = "cloud_bookmark_loadtime_7";
    public static final String STATS_CLOUD_BOOKMARK_DEL_WRONG = "cloud_bookmark_del_wrong";
    public static final String STATS_CLOUD_MYNAVI_ICON_WRONG = "cloud_mynavi_icon_wrong";
    public static final String STATS_CLOUD_SYNC_MYNAVI_TIME_1 = "cloud_sync_mynavi_time_1";
    public static final String STATS_CLOUD_SYNC_MYNAVI_TIME_2 = "cloud_sync_mynavi_time_2";
    public static final String STATS_CLOUD_SYNC_MYNAVI_TIME_3 = "cloud_sync_mynavi_time_3";
    public static final String STATS_CLOUD_SYNC_MYNAVI_TIME_4 = "cloud_sync_mynavi_time_4";
    public static final String STATS_CLOUD_SYNC_MYNAVI_TIME_5 = "cloud_sync_mynavi_time_5";
    public static final String STATS_CLOUD_SYNC_MYNAVI_TIME_6 = "cloud_sync_mynavi_time_6";
    
    /** 统计：点击推送消息前缀,该key的value值为消息id */
    public static final String STATS_CLICK_PUSH_MSG_PREFIX = "cpm_";
    /**
     * 统计：拷贝dex到外存目录失败
     */
    public static final String STATS_DEXJAR_COPY_FAIL = "ucedex_%d030";
    
    /**
     * 统计：拷贝dex第一次到外存目录失败,在正常开机路径,只上报一次
     */
    public static final String STATS_DEXJAR_COPY_FAIL_ALL_TYPE = "ucedex_cf_0";

    /**
     * 统计：拷贝dex第一次到外存目录失败,在覆盖安装开机路径,只上报一次
     */
    public static final String STATS_DEXJAR_COPY_FAIL_ALL_TYPE_ON_REPLACE_INSTALL = "ucedex_rcf_0";
    
    /** 添加fb时0.5秒loading界面显示 */
    public static final String STATS_ADD_FB_TO_HOMESCREEN_DIALOG_SHOW = "lyn_14";
    
    /** 点击忽略loading界面 */
    public static final String STATS_CLICK_IGNORE_ADD_FB_TO_HOMESCREEN = "lyn_9";
    /** 点击添加loading界面 */
    public static final String STATS_CLICK_ADD_FB_TO_HOMESCREEN = "lyn_10";
    
    public static final String STATS_ALIPAY_INSTATLL_INVOKE = "gw_zx10";
    
    /** 主页次屏统计 */
    /** 统计百度地址栏次数(点击统计) */
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_ADDRESSBAR_CLICKED ="ym_usbox_1";
    /** 用户手动输入网址，并按了Go/搜索次数 */
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_ADDRESSBAR_FILL_IN_TYPE_WEBSITE ="ym_usbox_2";
    /** 用户手动输入搜索关键词，并按了Go/搜索次数 */
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_ADDRESSBAR_FILL_IN_TYPE_KEYWORD = "ym_usbox_3";
    /** 地址栏粘贴并前往次数 */
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_ADDRESSBAR_PASTE_AND_START = "ym_usbox_6";
    /** 清除单条历史记录次数*/
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_ADDRESS_CLEAR_SINGLE_HISTORY = "ym_urlbox_11";
    /** 清除所有历史记录次数*/
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_ADDRESS_CLEAR_ALL_HISTORIES = "ym_urlbox_12";
    /** 点击用户输入提示次数 */
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_INPUTENHANCE_SHOWN = "ym_urlbox_13";
    /** 百度搜索框次屏入口统计 */
    /** 清除单条历史记录次数 */
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_SEARCH_CLEAR_SINGLE_HISTORY_IN_SEARCH_BOX = "ym_sbox_3";
    /** 清除所有历史记录次数 */
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_SEARCH_CLEAR_ALL_HISTORIES_IN_SEARCH_BOX = "ym_sbox_4";
    /** 右下角Widget入口统计 */
    /** 通过桌面Widget中间搜索栏搜索次数 */
    public static final String STATS_CUSTOM_KEY_SEARCH_WIDGET_IN_DESKTOP_CLICKED = "ym_widget_1";
    /** 3种数据流量环境中云数据使用情况统计（在2G网络中用户打开云数据功能的总次数） */
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_CLOUD_DATA_IN_2G_SECOND_0_2 = "ym_usbox_7";
    /** 3种数据流量环境中云数据使用情况统计（在2G网络中用户打开云数据功能的总次数） */
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_CLOUD_DATA_IN_2G_SECOND_2_4 = "ym_usbox_8";
    /** 3种数据流量环境中云数据使用情况统计（在2G网络中用户打开云数据功能的总次数） */
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_CLOUD_DATA_IN_2G_SECOND_4_MAX = "ym_usbox_9";
    /** 3种数据流量环境中云数据使用情况统计（在3G网络中用户打开云数据功能的总次数） */
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_CLOUD_DATA_IN_3G_SECOND_0_1 = "ym_usbox_10";
    /** 3种数据流量环境中云数据使用情况统计（在3G网络中用户打开云数据功能的总次数） */
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_CLOUD_DATA_IN_3G_SECOND_1_2 = "ym_usbox_11";
    /** 3种数据流量环境中云数据使用情况统计（在3G网络中用户打开云数据功能的总次数） */
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_CLOUD_DATA_IN_3G_SECOND_2_MAX = "ym_usbox_12";
    /** 3种数据流量环境中云数据使用情况统计（在WIFi网络中用户打开云数据功能的总次数） */
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_CLOUD_DATA_IN_WIFI_SECOND_0_1 = "ym_usbox_13";
    /** 3种数据流量环境中云数据使用情况统计（在WIFi网络中用户打开云数据功能的总次数） */
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_CLOUD_DATA_IN_WIFI_SECOND_1_2 = "ym_usbox_14";
    /** 3种数据流量环境中云数据使用情况统计（在WIFi网络中用户打开云数据功能的总次数） */
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_CLOUD_DATA_IN_WIFI_SECOND_2_MAX = "ym_usbox_15";
    /**
     * These use the "s_" prefix, not "ym_", even though the names place them on the homepage
     * second screen. Their numbers must not collide with the other "s_" keys.
     */
    public final static String STATS_CUSTOM_KEY_HOMEPAGE_2ND_SETTING_ANIMATION_EFFECT = "s_46";
    public final static String STATS_CUSTOM_KEY_HOMEPAGE_2ND_SETTING_AUTO_RETRY = "s_43";
    public final static String STATS_CUSTOM_KEY_HOMEPAGE_2ND_SETTING_AUTODOWN_ADDON_IN_WIFI = "s_47";
    
    /** 切换网址输入云数据功能的失败次数 */
    public final static String STATS_CUSTOM_KEY_HOMEPAGE_2ND_CLOUD_DATA_FAILED_IN_2G = "ym_usbox_16";
    /** 切换网址输入云数据功能的失败次数 */
    public final static String STATS_CUSTOM_KEY_HOMEPAGE_2ND_CLOUD_DATA_FAILED_IN_3G = "ym_usbox_17";
    /** 切换网址输入云数据功能的失败次数 */
    public final static String STATS_CUSTOM_KEY_HOMEPAGE_2ND_CLOUD_DATA_FAILED_IN_WIFI = "ym_usbox_18";
    
    /** 百度搜索框次屏入口统计 */
    /** 清除桌面Widget搜索引擎的历史，弹出左右两边显示的引擎次数 */
    public final static String STATS_CUSTOM_KEY_HOMEPAGE_2ND_SEARCH_SWITCH_ENGINE = "ym_sbox_9";
    /**
     * The search box keys use ym_sbox_3, 4, 8 and 9. This one and ym_sbox_9 above are the two
     * highest.
     */
    public final static String STATS_CUSTOM_KEY_HOMEPAGE_2ND_SEARCHICON_IN_DESKTOP_CLICKED = "ym_sbox_8";
    
    /** 统计首页编辑模式进入dialog弹出 */
    public final static String STATS_CUSTOM_KEY_HOMEPAGE_2ND_ADDON_ENTRANCE = "addon_icon";
    /** 统计首页编辑模式加号点击 */
    public final static String STATS_CUSTOM_KEY_HOMEPAGE_2ND_ADDON_ADD = "addon_add";
    /** 统计首页编辑模式设置点击 */
    public final static String STATS_CUSTOM_KEY_HOMEPAGE_2ND_ADDON_SET = "addon_set";
    
    /** 入口第一次展示 */
    public final static String STATS_DESKTOP_ENTRANCE_RECOMMEND_BANNER_SHOW = "bl_200";
    /** 入口横幅点击 */
    public final static String STATS_DESKTOP_ENTRANCE_RECOMMEND_BANNER_DETAIL_BTN_CLICK = "bl_201";
    /** 入口横幅关闭 */
    public final static String STATS_DESKTOP_ENTRANCE_RECOMMEND_BANNER_CLOSE_BTN_CLICK = "bl_202";
    /**
     * The scroll keys map page n to newg_nw_(11 + n), so page 1 is newg_nw_12 and page 4 is
     * newg_nw_15. The stay-duration keys continue straight on from newg_nw_16, so adding a fifth
     * page here would collide with them.
     */
    public final static String SATS_KEY_SCROLL_TO_PAGE_1 = "newg_nw_12";
    public final static String SATS_KEY_SCROLL_TO_PAGE_2 = "newg_nw_13";
    public final static String SATS_KEY_SCROLL_TO_PAGE_3 = "newg_nw_14";
    public final static String SATS_KEY_SCROLL_TO_PAGE_4 = "newg_nw_15";

    /**
     * This group mirrors the scroll keys above with "ud" in place of "nw", using the same numbers
     * 12 to 15. Keep the two groups in step when either one changes.
     */
    public final static String SATS_KEY_SCROLL_TO_PAGE_1_UPGRADE = "newg_ud_12";
    public final static String SATS_KEY_SCROLL_TO_PAGE_2_UPGRADE = "newg_ud_13";
    public final static String SATS_KEY_SCROLL_TO_PAGE_3_UPGRADE = "newg_ud_14";
    public final static String SATS_KEY_SCROLL_TO_PAGE_4_UPGRADE = "newg_ud_15";

    /**
     * The stay keys form a grid of 4 pages by 3 duration buckets. The number is 16 + (page - 1) *
     * 3 + (bucket - 1). For example, page 3 with bucket 2 gives 16 + 6 + 1 = 23, which is
     * newg_nw_23. The last cell, page 4 with bucket 3, gives 27. Adding a bucket would shift every
     * later number, so extend the grid only at the end.
     */
    public final static String SATS_KEY_STAY_ON_PAGE_1_DURATION_1 = "newg_nw_16";
    public final static String SATS_KEY_STAY_ON_PAGE_1_DURATION_2 = "newg_nw_17";
    public final static String SATS_KEY_STAY_ON_PAGE_1_DURATION_3 = "newg_nw_18";
    public final static String SATS_KEY_STAY_ON_PAGE_2_DURATION_1 = "newg_nw_19";
    public final static String SATS_KEY_STAY_ON_PAGE_2_DURATION_2 = "newg_nw_20";
    public final static String SATS_KEY_STAY_ON_PAGE_2_DURATION_3 = "newg_nw_21";
    public final static String SATS_KEY_STAY_ON_PAGE_3_DURATION_1 = "newg_nw_22";
    public final static String SATS_KEY_STAY_ON_PAGE_3_DURATION_2 = "newg_nw_23";
    public final static String SATS_KEY_STAY_ON_PAGE_3_DURATION_3 = "newg_nw_24";
    public final static String SATS_KEY_STAY_ON_PAGE_4_DURATION_1 = "newg_nw_25";
    public final static String SATS_KEY_STAY_ON_PAGE_4_DURATION_2 = "newg_nw_26";
    public final static String SATS_KEY_STAY_ON_PAGE_4_DURATION_3 = "newg_nw_27";

    /**
     * This group is the same grid with "ud" in place of "nw", so the formula and the range 16 to
     * 27 match the group above cell for cell.
     */
    public final static String SATS_KEY_STAY_ON_PAGE_1_DURATION_1_UPGRADE = "newg_ud_16";
    public final static String SATS_KEY_STAY_ON_PAGE_1_DURATION_2_UPGRADE = "newg_ud_17";
    public final static String SATS_KEY_STAY_ON_PAGE_1_DURATION_3_UPGRADE = "newg_ud_18";
    public final static String SATS_KEY_STAY_ON_PAGE_2_DURATION_1_UPGRADE = "newg_ud_19";
    public final static String SATS_KEY_STAY_ON_PAGE_2_DURATION_2_UPGRADE = "newg_ud_20";
    public final static String SATS_KEY_STAY_ON_PAGE_2_DURATION_3_UPGRADE = "newg_ud_21";
    public final static String SATS_KEY_STAY_ON_PAGE_3_DURATION_1_UPGRADE = "newg_ud_22";
    public final static String SATS_KEY_STAY_ON_PAGE_3_DURATION_2_UPGRADE = "newg_ud_23";
    public final static String SATS_KEY_STAY_ON_PAGE_3_DURATION_3_UPGRADE = "newg_ud_24";
    public final static String SATS_KEY_STAY_ON_PAGE_4_DURATION_1_UPGRADE = "newg_ud_25";
    public final static String SATS_KEY_STAY_ON_PAGE_4_DURATION_2_UPGRADE = "newg_ud_26";
    public final static String SATS_KEY_STAY_ON_PAGE_4_DURATION_3_UPGRADE = "newg_ud_27";

    /**
     * The three "cj_" keys are numbered 1 to 3 in the order they appear: download click, cancel
     * click, then share.
     */
    public final static String SATS_KEY_DOWNLOAD_PP_CONNECTION_CLICK = "cj_1";
    public final static String SATS_KEY_CANLCE_DOWNLOAD_PP_CONNECTION_CLICK = "cj_2";
    public final static String SATS_KEY_SHARE_ACCORDING_PP_CONNECTION = "cj_3";
    
    /** intl 新推送统计key：接收 **/
    public final static String SATAT_KEY_PUSH_MESSAGE_ENABLE = "pms_1";
    /** intl 新推送统计key：不接受 **/
    public final static String SATAT_KEY_PUSH_MESSAGE_DISABLE = "pms_2";
    /** intl 点击系统通知统计key **/
    public final static String SATAT_KEY_PUSH_MESSAGE_INTL = "cais_3";
    
    
}
