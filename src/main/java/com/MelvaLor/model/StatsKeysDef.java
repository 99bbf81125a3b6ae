/*
 * Holds the string keys that name the app's usage and diagnostic counters. Every member is a
 * public static final String, and the class has no methods or mutable state. Each value is a
 * compile-time constant, so javac copies the string into every class that uses it, and a changed
 * value reaches only callers that are recompiled. Related keys sit in blocks that share a value
 * prefix such as dl_, ucedex_, video_dy or lr_. A trailing number in a value often marks a step, a
 * bucket or a choice. A few values are held by more than one field, so those fields feed one
 * counter.
 */
package com.MelvaLor.model;

/**
 * Each field holds the key string itself, so callers only ever see the value. Renaming a field
 * leaves the key unchanged, but editing a value produces a different key that no longer matches
 * counts made under the old one. Keys are plain strings and are compared exactly, so case and
 * trailing underscores matter. Values containing %d are templates and must be formatted with one
 * integer before use, or the literal "%d" is recorded. Values ending in "_", or named PREFIX or
 * HEAD, are only the start of a key and get a suffix appended.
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
    /**
     * bmk_tb_02 keeps the zero-padded two-digit suffix that every bmk_ key in the class uses. Keys
     * compare exactly, so "bmk_tb_2" would be a third string, distinct from both tab keys.
     */
    public static final String BMK_TB_02 = "bmk_tb_02";
    
    /* bmk_ale_01, 段子字体:特小
     * bmk_ale_02, 段子字体:小
     * bmk_ale_03, 段子字体:标准
     * bmk_ale_04, 段子字体:大 */
    public static final String BMK_ALE_01 = "bmk_ale_01";
    /**
     * The bmk_ale keys run 01 to 04 in the same order as the font sizes listed above. A size index
     * n from 1 to 4 therefore maps to "bmk_ale_0" plus n, so index 3 gives "bmk_ale_03", the value
     * of BMK_ALE_03.
     */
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
    /**
     * The bmk_lp keys pair up per load kind. For kind k from 1 to 3 (first load, load more,
     * refresh), success is bmk_lp_0(2k-1) and failure is bmk_lp_0(2k). A load-more failure, k = 2,
     * lands in bmk_lp_04.
     */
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
    /**
     * All six bmk_his_ keys share one prefix, although the notes above describe both visits and
     * conditions on the history list. A startsWith("bmk_his_") total therefore mixes visit counts
     * with the height, scroll and history-pollution counts.
     */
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
     * The notes above write mdf_0n, but the recorded strings carry the bmk_ prefix. The counted
     * key is "bmk_mdf_02", not "mdf_02", and the same holds for all four mdf fields.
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
     * LHSKIN_02A and LHSKIN_02B end in a lowercase letter in their values ("lhskin_02a",
     * "lhskin_02b"), although the field names are uppercase. A key written as "lhskin_02A" would
     * match neither of them.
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
    /**
     * skin_add_01 and skin_add_02 share the skin_add_ stem, but skin_clk_01 uses a different
     * middle segment. A prefix match on "skin_add_" leaves out the preview-page entry, and "skin_"
     * is needed to take in all three.
     */
    public static final String SKIN_ADD_02 = "skin_add_02";
    public static final String SKIN_CLK_01 = "skin_clk_01";
    /**
     * The skin_tm keys pair by theme. For theme t from 1 to 4, the first successful apply is
     * skin_tm_0(2t-1) and a later successful change is skin_tm_0(2t), so a change to theme 3 gives
     * "skin_tm_06". skin_tm_09 stands alone as the one failure key and covers every theme.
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
     * Unlike most values here, the three Adn_permission keys begin with an uppercase A. The adn_
     * keys further down, such as "adn_ud" and "adn_mng", are lowercase, so a case-sensitive filter
     * on "adn_" leaves these three out.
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
     * Values made of "a" plus digits, like "a34", are scattered through the class instead of kept
     * together. A prefix match on a short form over-matches: "a3" catches a30, a32, a34 and a39.
     */
    public static final String NIGHTMODE = "a34";
    
    /**
     * anti_flash_right, anti_flash_wrong and anti_flash_miss are the only values that start with
     * "anti_flash_". startsWith("anti_flash_") therefore yields exactly these three outcome
     * counters and nothing else.
     */
    public static final String STATS_ANTI_FLASH_RIGHT = "anti_flash_right";
    public static final String STATS_ANTI_FLASH_WRONG = "anti_flash_wrong";
    public static final String STATS_ANTI_FLASH_MISS = "anti_flash_miss";
    
    /**
     * Bkgrd_dl_ask starts with a capital B, as do Bkgrd_dl_yes and Bkgrd_dl_right just below. The
     * three share the "Bkgrd_dl_" stem, which no lowercase dl_ key matches.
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
    
    /**
     * init_bi_wosn_ns differs from STATS_WITHOUT_SN_AT_NORMAL_START_COUNT ("init_wosn_ns") only by
     * the inserted "bi_". The two fields count separately, and neither value is a prefix of the
     * other.
     */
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

    /**
     * a45 belongs to the bare a-number keys. "a4" is a prefix of a40, a44, a45 and a47 in this
     * class, so short a-number prefixes over-match and keys must be compared whole.
     */
    public static final String STATS_CHECK_BROWSER_UPGRADE = "a45";
    
    /**
     * In this run, a08 keeps a leading zero that the others lack. Because comparison is exact,
     * "a08" and "a8" would be different counters, so a caller building the key from the number 8
     * must pad it.
     */
    public static final String STATS_CREATE_WINDOW = "a08";
    public static final String STATS_BACK = "a17";
    public static final String STATS_ADD_BOOKMARK = "a15";
    /**
     * STATS_ADD_LOCAL_PAPER and STATS_ADD_LOCAL_WALLPAPER on the next line both hold "a159". An
     * event recorded through either name increments the same counter, and the two cannot be told
     * apart afterwards.
     */
    public static final String STATS_ADD_LOCAL_PAPER = "a159";
    public static final String STATS_ADD_LOCAL_WALLPAPER = "a159";
    public static final String STATS_DELETE = "a55";
    public static final String STATS_DELETE_ALL = "a62";
    public static final String STATS_CLEAR_RECORD = "a21";
    public static final String STATS_APP_MANAGER_FOLD_EXPAND = "app_manager";
    
    /**
     * s_31 to s_33 are consecutive and cover three entry points of one feature. The s_ namespace
     * is also used by the settings keys s_34 to s_50 and by s_29, so a prefix match on "s_" spans
     * unrelated features.
     */
    public static final String STATS_APP_UPDATE_PROMPT_NOTIFYCATION_BAR = "s_31"; // 应用推荐无图模式下 点击“通知栏更新按钮”的使用次数
    public static final String STATS_APP_UPDATE_PROMPT_MY_NAVIGATION = "s_32"; // 应用推荐无图模式下 点击“我的导航”的使用次数
    public static final String STATS_APP_UPDATE_PROMPT_APP_MANAGE = "s_33"; // 应用推荐无图模式下 点击“应用管理”的使用次数
    
    /**
     * e_uploads and e_uploadf differ only in their last letter, s against f. Together with e_clfa
     * here and e_eclf later, they are the only four values that begin with "e_".
     */
    public static final String STATS_CRASH_UPLOAD_SUCCESS = "e_uploads";
    public static final String STATS_CRASH_UPLOAD_FAILURE = "e_uploadf";
    public static final String STATS_CRASH_LOG_FILE_ABANDONED = "e_clfa";
    
    /**
     * dl_15 and dl_9 count deleting a task together with its file, in the finished list and the
     * loading list respectively. The matching single-delete keys, dl_14 and dl_8, sit near the end
     * of the class, so each list has its own pair.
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
     * The context-menu counters around here interleave the moon_01 to moon_12 keys with c09, c10,
     * c24 and c29. No single prefix collects them, so a complete set needs both the moon_ form and
     * the c-number form.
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
    /**
     * c22 lies between c25 and c165, and the c numbers in the class are not ordered. The set is
     * c0, c1, c2, c7, c09, c10, c15 to c17, c20, c22, c24, c25, c29 and c165, and a new c value
     * must be checked against all of them.
     */
    public static final String STATS_CONTEXTMENU_CLIP_BOARD = "c22";
    /** 涂鸦分享次数统计 */
    public static final String STATS_CONTEXTMENU_SCREENSHOT_GRAFFITII = "c165";
    
    /**
     * The cloud_sync_ keys hold outcomes and timing buckets in one namespace. A prefix filter on
     * "cloud_sync_fail" picks up the generic failure key together with every reason key beneath
     * it, including the network, authentication, decode and other cases.
     */
    public static final String STATS_CLOUD_SYNC_SUCCESS = "cloud_sync_success";
    public static final String STATS_CLOUD_SYNC_FAIL = "cloud_sync_fail";
    /**
     * The digits 2501 and 2503 are literal text in these two values, not format placeholders.
     * Unlike the %d templates elsewhere, both keys are used exactly as written.
     */
    public static final String STATS_CLOUD_SYNC_FAIL_2501 = "cloud_sync_fail_2501";
    public static final String STATS_CLOUD_SYNC_FAIL_2503 = "cloud_sync_fail_2503";
    public static final String STATS_CLOUD_SYNC_FAIL_NETWORK = "cloud_sync_fail_network";
    public static final String STATS_CLOUD_SYNC_FAIL_AUTHEN_ERROR = "cloud_sync_fail_authentication";
    public static final String STATS_CLOUD_SYNC_FAIL_CLIENT_DECODE = "cloud_sync_fail_client_decode";
    public static final String STATS_CLOUD_SYNC_FAIL_OTHER = "cloud_sync_fail_other";
    /**
     * cloud_sync_time_1 to cloud_sync_time_6 are six consecutive buckets. A bucket index n from 1
     * to 6 maps to "cloud_sync_time_" plus n, so index 4 yields "cloud_sync_time_4".
     */
    public static final String STATS_CLOUD_SYNC_TIME_1 = "cloud_sync_time_1";
    public static final String STATS_CLOUD_SYNC_TIME_2 = "cloud_sync_time_2";
    public static final String STATS_CLOUD_SYNC_TIME_3 = "cloud_sync_time_3";
    public static final String STATS_CLOUD_SYNC_TIME_4 = "cloud_sync_time_4";
    public static final String STATS_CLOUD_SYNC_TIME_5 = "cloud_sync_time_5";
    public static final String STATS_CLOUD_SYNC_TIME_6 = "cloud_sync_time_6";
    /**
     * The bookmark load-time buckets run to 7, while the sync-time buckets stop at 6. An index
     * computed for one set must not be fed to the other, because index 7 has a key only in this
     * set.
     */
    public static final String STATS_CLOUD_BOOKMARK_LOADTIME_1 = "cloud_bookmark_loadtime_1";
    public static final String STATS_CLOUD_BOOKMARK_LOADTIME_2 = "cloud_bookmark_loadtime_2";
    public static final String STATS_CLOUD_BOOKMARK_LOADTIME_3 = "cloud_bookmark_loadtime_3";
    public static final String STATS_CLOUD_BOOKMARK_LOADTIME_4 = "cloud_bookmark_loadtime_4";
    public static final String STATS_CLOUD_BOOKMARK_LOADTIME_5 = "cloud_bookmark_loadtime_5";
    public static final String STATS_CLOUD_BOOKMARK_LOADTIME_6 = "cloud_bookmark_loadtime_6";
    public static final String STATS_CLOUD_BOOKMARK_LOADTIME_7 = "cloud_bookmark_loadtime_7";
    /**
     * cloud_bookmark_del_wrong and cloud_mynavi_icon_wrong are error counters in the cloud_
     * namespace. They fall outside both cloud_sync_ and cloud_bookmark_loadtime_, so grouping
     * timings by those prefixes leaves them out.
     */
    public static final String STATS_CLOUD_BOOKMARK_DEL_WRONG = "cloud_bookmark_del_wrong";
    public static final String STATS_CLOUD_MYNAVI_ICON_WRONG = "cloud_mynavi_icon_wrong";
    /**
     * cloud_sync_mynavi_time_n also begins with "cloud_sync_", so a prefix match on "cloud_sync_"
     * mixes these six buckets with the plain sync timings and outcomes above. Matching
     * "cloud_sync_time_" instead returns only the plain timings.
     */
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
    
    /**
     * The gw_zx keys mix number widths: gw_zx03, gw_zx04, gw_zx06 and gw_zx08 use two digits,
     * gw_zx012 uses three, and this one is gw_zx10. Only whole-string comparison reliably
     * separates them.
     */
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
     * Fields declared "public final static" here are the same kind of constant as those declared
     * "public static final" elsewhere, because Java ignores modifier order. Both forms are inlined
     * into callers in the same way.
     */
    public final static String STATS_CUSTOM_KEY_HOMEPAGE_2ND_SETTING_ANIMATION_EFFECT = "s_46";
    /**
     * s_43 is also the value of STATS_MENU_KEY_HOMEPAGE_2ND_SETTING_RETRY_WHEN_FAIL further down.
     * This field and that one therefore feed a single counter.
     */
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
     * The ym_sbox keys in the class are 1, 3, 4, 8 and 9, with ym_sbox_1 defined later as
     * STATS_KEY_ADDRESSBAR_SEARCH_CLICK. A prefix match on "ym_sbox_" gathers all five across both
     * places.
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
     * The scroll keys map page n to newg_nw_(11 + n), so page 1 gives newg_nw_12 and page 4 gives
     * newg_nw_15. The _UPGRADE set below uses the same numbers under newg_ud_.
     */
    public final static String SATS_KEY_SCROLL_TO_PAGE_1 = "newg_nw_12";
    public final static String SATS_KEY_SCROLL_TO_PAGE_2 = "newg_nw_13";
    public final static String SATS_KEY_SCROLL_TO_PAGE_3 = "newg_nw_14";
    public final static String SATS_KEY_SCROLL_TO_PAGE_4 = "newg_nw_15";

    /**
     * Each _UPGRADE key has the same number as its plain counterpart, and only the segment changes
     * from nw to ud. Code choosing between the two sets can swap that segment and keep the index:
     * page 3 gives "newg_ud_14" here and "newg_nw_14" above.
     */
    public final static String SATS_KEY_SCROLL_TO_PAGE_1_UPGRADE = "newg_ud_12";
    public final static String SATS_KEY_SCROLL_TO_PAGE_2_UPGRADE = "newg_ud_13";
    public final static String SATS_KEY_SCROLL_TO_PAGE_3_UPGRADE = "newg_ud_14";
    public final static String SATS_KEY_SCROLL_TO_PAGE_4_UPGRADE = "newg_ud_15";

    /**
     * The stay keys follow newg_nw_(12 + 3p + d), for page p from 1 to 4 and duration bucket d
     * from 1 to 3. Page 1, bucket 1 is newg_nw_16; page 2, bucket 3 is 12 + 6 + 3 = 21; page 4,
     * bucket 3 is newg_nw_27.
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
     * The upgrade stay keys reuse the same formula under newg_ud_, so page 3, bucket 2 is 12 + 9 +
     * 2 = 23, giving "newg_ud_23". Scroll and stay keys together fill numbers 12 to 27 in each of
     * the two namespaces.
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
     * cj_1, cj_2 and cj_3 are the only values that start with "cj_". cjz_01 and cjs_audio_p begin
     * with "cj" but not "cj_", so only a filter that includes the underscore isolates this trio.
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
    
    
    /**
    * dexjar拷贝耗时
    */
    public static final String STATS_DEXJAR_COPY_TIME_0 = "ucedex_%d010";
    /**
     * The copy-time keys share the shape "ucedex_%d01x", where x equals the field index.
     * String.format(STATS_DEXJAR_COPY_TIME_2, 1) returns "ucedex_1012", and the same number with
     * TIME_3 returns "ucedex_1013".
     */
    public static final String STATS_DEXJAR_COPY_TIME_1 = "ucedex_%d011";
    /**
     * String.format without a Locale argument uses the default format locale, and
     * java.util.Formatter renders %d in that locale's digits. On a locale with non-ASCII digits
     * the same call can therefore yield different characters; String.format(Locale.ROOT, ...)
     * keeps ASCII digits.
     */
    public static final String STATS_DEXJAR_COPY_TIME_2 = "ucedex_%d012";
    /**
     * Every template of the form ucedex_%dNNN ends in exactly three digits after the placeholder.
     * In a formatted key the last three characters identify the template, and the text between
     * "ucedex_" and them is the number, so "ucedex_12013" reads as 12 with COPY_TIME_3.
     */
    public static final String STATS_DEXJAR_COPY_TIME_3 = "ucedex_%d013";

    /**
    * 拷贝失败原因
    */
    public static final String STATS_DEXJAR_COPY_FAIL_IOE = "ucedex_cf_2";
    /**
     * The digit after "cf_" gives the failure class: ucedex_cf_0 is the generic first failure,
     * cf_1 is OOM and cf_2 is the IO error. Sub-cases of cf_2 extend it as cf_2_1 and cf_2_a to
     * cf_2_d.
     */
    public static final String STATS_DEXJAR_COPY_FAIL_OOM = "ucedex_cf_1";
    /**
     * ucedex_cf_2_1 begins with the full text of ucedex_cf_2. startsWith("ucedex_cf_2") therefore
     * counts the plain IO case, the no-space case and the four letter cases together, while an
     * equals check counts only the plain IO case.
     */
    public static final String STATS_DEXJAR_COPY_FAIL_IOE_NO_SPACE = "ucedex_cf_2_1"; // 磁盘空间不足导致拷贝失败
    /**
     * The rcf_ keys mirror the cf_ keys for the replace-install path with the same trailing codes.
     * rcf_0 is the first failure, rcf_1 OOM, rcf_2 IO, rcf_2_1 no space, and rcf_2_a to rcf_2_d
     * the file and directory checks.
     */
    public static final String STATS_DEXJAR_COPY_FAIL_IOE_TYPE_ON_REPLACE_INSTALL = "ucedex_rcf_2"; //覆盖安装后拷贝出现IO异常
    public static final String STATS_DEXJAR_COPY_FAIL_OOM_ON_REPLACE_INSTALL = "ucedex_rcf_1"; //覆盖安装后拷贝出现OOM
    public static final String STATS_DEXJAR_COPY_FAIL_IOE_TYPE_ON_REPLACE_INSTALL_NO_SPACE = "ucedex_rcf_2_1"; // 覆盖安装后磁盘空间不足导致拷贝失败
    /**
     * Across the letter keys, a and c are the EXIST cases and b and d the NOT_EXIST cases, with a
     * and b for FILE and c and d for DIR. The rcf_2_ keys below use the same letters, and in both
     * series the letter, not the position in the source, selects the key.
     */
    public static final String STATS_DEXJAR_COPY_FAIL_DIR_NOT_EXIST = "ucedex_cf_2_d"; // 拷贝失败且目录不存在
    public static final String STATS_DEXJAR_COPY_FAIL_FILE_NOT_EXIST = "ucedex_cf_2_b"; // 拷贝失败且文件不存在
    public static final String STATS_DEXJAR_COPY_FAIL_DIR_EXIST = "ucedex_cf_2_c"; // 拷贝失败且目录存在
    public static final String STATS_DEXJAR_COPY_FAIL_FILE_EXIST = "ucedex_cf_2_a"; // 拷贝失败且文件存在
    /**
     * This template ends in 031, one above the normal-path copy-fail template ending in 030. For
     * number 2 the normal path gives "ucedex_2030" and the replace-install path "ucedex_2031".
     * Unlike the rcf_ keys around it, this one must go through String.format.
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
     * The dex optimisation time keys end in 040 to 045, six buckets against the four copy-time
     * buckets ending in 010 to 013. For number 1, bucket 5 formats to "ucedex_1045".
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
    /**
     * The verify keys use the separate "ucedex_v_" prefix. Their formatted values for number 1,
     * "ucedex_v_1010" and "ucedex_v_1020", cannot equal the copy-time key "ucedex_1010" or the
     * copy-success key "ucedex_1020", even though the trailing digits match.
     */
    public static final String STATS_DEX_VERIFY_FAIL = "ucedex_v_%d020";

    /**
     * ucedex_%d070 is the only template in the 07x range; for number 4 it yields "ucedex_4070".
     * Its three-digit tail keeps it apart from every other ucedex_%d template.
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
	 * The lds step keys put the placeholder last, after a fixed step digit, so
	 * String.format(STATS_DEX_LOAD_DEX_STEP_1_SUCCESS, 3) gives "ucedex_lds_1_3". The step-000 key
	 * above has no placeholder, and because every step template has an underscore after its digit,
	 * no formatted key can equal "ucedex_lds_000".
	 */
	public static final String STATS_DEX_LOAD_DEX_STEP_1_SUCCESS = "ucedex_lds_1_%d";
	public static final String STATS_DEX_LOAD_DEX_STEP_2_SUCCESS = "ucedex_lds_2_%d";
	/**
	 * Step 3 is named FAIL while steps 0 to 2 are named SUCCESS, but all four values have the same
	 * shape. Only the step digit before the number tells them apart.
	 */
	public static final String STATS_DEX_LOAD_DEX_STEP_3_FAIL = "ucedex_lds_3_%d";
	/**
	 * 加载内核各步骤
	 */
	public static final String STATS_DEX_LOAD_CORE_STEP_000_SUCCESS = "ucedex_lcs_000";
	/**
	 * The lcs keys follow the lds step numbering (000, 0, 1, 2, 3) but have no placeholder and are
	 * used as written. Passing one of them to String.format with an argument returns it unchanged,
	 * because Formatter ignores extra arguments.
	 */
	public static final String STATS_DEX_LOAD_CORE_STEP_0_SUCCESS = "ucedex_lcs_0";
	public static final String STATS_DEX_LOAD_CORE_STEP_1_SUCCESS = "ucedex_lcs_1";
	public static final String STATS_DEX_LOAD_CORE_STEP_2_SUCCESS = "ucedex_lcs_2";
	/**
	 * STATS_DEX_START_DEX, which follows this key, puts a literal 0 before its placeholder. Number
	 * 1 gives "stare_dex01" and number 12 gives "stare_dex012", and its prefix is "stare_dex", so
	 * ucedex_ filters miss it.
	 */
	public static final String STATS_DEX_LOAD_CORE_STEP_3_FAIL = "ucedex_lcs_3";
	/**
	 * 开始启动dex
	 */
	public static final String STATS_DEX_START_DEX = "stare_dex0%d";
    
    /**
     * dl_28 is one of many unpadded dl_ numbers, from dl_1 up to dl_74, spread across the class.
     * "dl_2" and "dl_20" are distinct keys, and a prefix match on "dl_2" also catches dl_20 to
     * dl_28.
     */
    public static final String STATS_DOWNLOAD_MANAGER_SETTINGS_ITEM_CLICKED = "dl_28";

    /**
     * rfsh has no underscore and no number, so it cannot collide with any numbered series. Its
     * only link to STATS_KEY_PLUGIN_REFRESHTIMER_PV is through the field name, since that field's
     * value is "0".
     */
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
	/**
	 * a40, a81, a122 and a47 are independent a-number keys. "a12" is a prefix of both a12 (window
	 * list) and a122, so a filter on "a12" counts the two together.
	 */
	public static final String STATS_FITSCREEN = "a40";
	public static final String STATS_FULLSCREEN_SWITCH = "a81";
	public static final String STATS_HELP_SUGGEST = "a122";
	public static final String STATS_HELP_EXPLAIN = "a47";
	
	/**
	 * moonsdl_29 to moonsdl_32 are listed in descending order. Read from the field names, the
	 * pairing is 29 adapt-www, 30 zoom-www, 31 adapt-wap and 32 zoom-wap; moonsdl_ values 16 to
	 * 28, 37 and 38 belong to other features.
	 */
	public static final String STATS_ENTER_ZOOM_MODE_WHEN_VIEW_WAP_PAGE = "moonsdl_32";
	public static final String STATS_ENTER_ADAPT_MODE_WHEN_VIEW_WAP_PAGE = "moonsdl_31";
	public static final String STATS_ENTER_ZOOM_MODE_WHEN_VIEW_WWW_PAGE = "moonsdl_30";
	public static final String STATS_ENTER_ADAPT_MODE_WHEN_VIEW_WWW_PAGE = "moonsdl_29";

	/**
	 * The gov_ keys count from 0 to 14 without padding, so a prefix match on "gov_1" catches gov_1
	 * and gov_10 to gov_14. gov_0 is the send total; the error keys 2 to 4 and 11 each name one
	 * failure reason.
	 */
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
	/**
	 * STATS_KEY_ACCOUNT_LOGIN_BUTTON_CLICK ("login_button") is a prefix of all four provider keys.
	 * startsWith("login_button") therefore counts the generic click together with every provider
	 * click, while "register_button" stays separate.
	 */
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
	/**
	 * Idcenter_tab_open and PerCenter_tab_open both begin with an uppercase letter and end in
	 * "_tab_open". A suffix filter on "_tab_open" catches both, while the wee_ keys next to them
	 * share no text with either.
	 */
	public static final String STATS_KEY_ACCOUNT_ACCOUNTCENTER_TAB_OPEN_COUNT = "PerCenter_tab_open"; //从tab点击打开个人中心次数	
	/**
	 * Across these fields the wee_ numbers run 9, 11, 12, 10, with account_cloud between them.
	 * Other wee_ keys are wee_7, wee_25, wee_27 and wee_32 to wee_37, so a new wee_ number must be
	 * checked against all of them.
	 */
	public static final String STATS_KEY_ACCOUNT_ACCOUNTCENTER_VIEW_BOOKMARK_COUNT = "wee_9"; //查看书签次数
	public static final String STATS_KEY_ACCOUNT_ACCOUNTCENTER_VIEW_NAVI_COUNT = "wee_11"; //查看导航次数
	public static final String STATS_KEY_ACCOUNT_ACCOUNTCENTER_CLICKHELP_COUNT = "wee_12"; //帮助说明次数
	public static final String STATS_KEY_ACCOUNT_ACCOUNTCENTER_CLICKSYNC_COUNT = "account_cloud"; //点击同步次数
	public static final String STATS_KEY_ACCOUNT_ACCOUNTCENTER_VIEW_TAB_COUNT = "wee_10"; //查看tab次数	
    /**
     * 推送消息处理
     */
    public static final String STATS_HANDLE_PUSH_MSG_IMMEDIATELY = "hpmi"; //处理立即执行推送消息
    /**
     * hpmi and hpme are complete keys. hppm_ ends in an underscore and is only a stem, so for a
     * suffix "42" the counted key is "hppm_42", the same stem form used by cpm_ earlier.
     */
    public static final String STATS_HANDLE_PUSH_MSG_EXPIRED = "hpme"; //处理过期的推送消息
    public static final String STATS_HANDLE_PENDING_PUSH_MSG_PREFIX = "hppm_"; //处理待处理推送消息的前缀
	/**
	 * dzcl_01 is the only dzcl_ key and is zero-padded; "dzcl_1" would be a different counter.
	 */
	public static final String STATS_DL_ZONE_CLICK = "dzcl_01"; //下载专区入口
	
	/* 下载进程 */
    public static final String STATS_DL_PROCESS_START = "dl_26";//下载进程启动次数统计
    /**
     * The download-process keys take dl_ numbers out of order (26, 27, 31, 65, 37, 30, 39, 32, 33,
     * 34), so the number says nothing about grouping. a26, on STATS_DOWNLOAD_MANAGER, belongs to
     * the a-number series, not to dl_.
     */
    public static final String STATS_DL_PROCESS_JAVA_CRASH = "dl_27";//下载进程Java崩溃
    public static final String STATS_DL_PROCESS_CRASH = "dl_31";//下载进程总崩溃
    public static final String STATS_DL_PROCESS_KILL = "dl_65";//下载进程被杀次数
    public static final String STATS_DL_PROCESS_NATIVE_CRASH = "dl_37";//下载进程native崩溃统计
    public static final String STATS_DL_PROCESS_AUTO_START_TASK = "dl_30";//下载进程自动启动任务次数统计
    public static final String STATS_DL_NOTIFICATION_CLICK = "dl_39"; //下载通知栏被点击次数
	public static final String STATS_DL_COMPLETE_TASK_CLICKED = "dl_32";//点击已完成任务个数
    /**
     * dl_33 and dl_34 split progress views at the 20-second boundary given in the field names. No
     * threshold constant is defined in this class, so the cut-off lives wherever the key is
     * chosen.
     */
    public static final String STATS_DL_WATCH_PROGRESS_IN_20S = "dl_33";//20s内查看任务进度个数
    public static final String STATS_DL_WATCH_PROGRESS_BEYOND_20S = "dl_34";//20s外查看任务进度个数
    public static final String STATS_DOWNLOAD_MANAGER = "a26";  //打开下载管理
    /**
     * wsy_3 is one of three wsy_ keys. wsy_1 and wsy_2 are STATS_INTER_BAD_NETWORK_TIP and
     * STATS_OPEN_FEEDBACK_FROM_ERROR_PAGE further down.
     */
    public static final String STATS_DOWNLOAD_ERROR_FEEDBACK = "wsy_3"; //错误反馈点击次数

    /**
     * 调度请求
     */
    public static final String STATS_DISPATCHER_REQ_TOTAL = "dpreq1"; //请求总数
    /**
     * dpreq1f, dpreq2rp and dpreq3r extend the base keys dpreq1, dpreq2 and dpreq3 by letters.
     * startsWith("dpreq2") counts the success key, the retry key and its seven reasons, and also
     * dpreq2_l, dpreq2_n, dpreq2_le and dpreq2_ne defined later.
     */
    public static final String STATS_DISPATCHER_REQ_SYNC_FAIL = "dpreq1f"; //同步请求失败
    public static final String STATS_DISPATCHER_REQ_OK_COUNT = "dpreq2"; //请求成功次数
    public static final String STATS_DISPATCHER_REQ_OK_PARSE_FAIL_RETRY_COUNT = "dpreq2rp"; //请求成功但解析失败后重试次数
    /**
     * Each reason key appends a single digit from 1 to 7 to "dpreq2rp", so reason r maps to
     * "dpreq2rp" plus r and reason 5 gives "dpreq2rp5". No field here covers a two-digit reason.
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
     * dpreq_c is a stem without a trailing underscore, so an error code is appended directly: code
     * 404 gives "dpreq_c404" and code 0 gives "dpreq_c0". No other value starts with "dpreq_c", so
     * these per-code keys stay apart from dpreq_retry.
     */
    public static final String STATS_DISPATCHER_REQ_FAIL_ERROR_CODE_COUNT_HEAD = "dpreq_c"; //请求失败错误码前缀
    public static final String STATS_DISPATCHER_REQ_FAIL_PARSE_FAIL_RETRY = "dpreq_retry";
    /**
     * The with/without pairs put w_ or wo_ before the field tag, as in "dpreq_w_ei" and
     * "dpreq_wo_ei". The same w/wo convention appears in the usreq_ and init_ keys later.
     */
    public static final String STATS_DISPATCHER_REQ_IMEI_NON_NULL = "dpreq_w_ei"; //请求带imei
    public static final String STATS_DISPATCHER_REQ_IMEI_NULL = "dpreq_wo_ei"; //请求不带imei
    public static final String STATS_DISPATCHER_REQ_SN_NON_NULL = "dpreq_w_sn"; //请求带sn
    public static final String STATS_DISPATCHER_REQ_SN_NULL = "dperq_wo_sn"; //请求不带sn

    /**
     * foxy探测请求
     */
    public static final String STATS_FOXY_DETECT_REQ_TOTAL = "foxyd1";
    /**
     * foxyd1 to foxyd4 cover request, success, success with an empty head, and failure. foxyd4c_
     * is a stem for the error code, so code 500 gives "foxyd4c_500"; because it begins with
     * foxyd4, startsWith("foxyd4") mixes the failure total with every per-code key.
     */
    public static final String STATS_FOXY_DETECT_RESP_SUCCESS = "foxyd2";
    public static final String STATS_FOXY_DETECT_RESP_SUCCESS_EMPTYHEAD = "foxyd3";
    public static final String STATS_FOXY_DETECT_RESP_FAIL = "foxyd4";
    public static final String STATS_FOXY_DETECT_RESP_FAIL_ERRORCODE_HEAD = "foxyd4c_";
    
    /**
     * 安装管理
     */
    public static final String STATS_DOWNLOAD_INSTALL = "kninstl_01";
    /**
     * kninstl_01 to kninstl_03 are two-digit padded, like knnowf_, knrcv_, knsd_ and knnopic_.
     * Each of those series restarts at 01, so the number alone does not identify a key.
     */
    public static final String STATS_DOWNLOAD_INSTALL_CANCEL = "kninstl_02";
    public static final String STATS_DOWNLOAD_INSTALL_BANNER_SHOW = "kninstl_03";

    /**
     * The download-mode button keys pair the not-faded and faded states: clicks are dl_67 and
     * dl_68, drags dl_69 and dl_70. The numbers do not follow source order, while the banner keys
     * dl_71 to dl_74 are consecutive.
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
    /**
     * mxy_2, mxy_11 and mxy_12 are three ways into the picture viewer. mxy_1 is used elsewhere for
     * STATS_KEY_CLICK_WHEN_ADDRESS_BAR_SHOWN_BY_SCROLLING, so the mxy_ prefix is not reserved for
     * the viewer.
     */
    public static final String STATS_FILE_PIC_VIEWER_OPEN_BY_FILE_MANAGER = "mxy_11"; // 通过文件管理进入图片浏览器
    public static final String STATS_FILE_PIC_VIEWER_OPEN_BY_THIRDPARTY = "mxy_12"; // 第三方打开图片浏览器
    /**
     * mxy_3 to mxy_10 count actions inside the viewer, one per key. A prefix match on "mxy_1"
     * collects mxy_1, mxy_10, mxy_11 and mxy_12, which span both viewer and non-viewer events.
     */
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
    /**
     * The knnowf_ keys run 01 to 12 and pair each prompt with its answers. Task creation is 01
     * with answers 02 to 04, resume is 05 with 06 to 08, and the wifi-only prompt is 10 with 11
     * and 12; 09 counts pauses caused by a network switch.
     */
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
    /**
     * Both folding-bar stems end in an underscore and take a suffix. zdlclick_ does not clash with
     * the zdl_gx_ keys near the end, because only those have an underscore straight after "zdl".
     */
    public static final String STATS_HOMEPAGE_FOLDING_BAR_EXPANDED_PREFIX = "zdlclick_"; //折叠栏展开次数

	public static final String STATS_EMPTY_CRASH_LOG_FILE = "e_eclf"; //崩溃日志文件为空

    //菜单历史按钮统计
    public static final String STATS_INTL_MENU_HISTORY_BTN_CLICK = "lr_050"; //历史按钮的点击次数
    /**
     * lr_050 and lr_051 use three digits, but the lr_ series mixes widths, as in lr_009, lr_72,
     * lr_114 and lr_080a. "lr_72" and "lr_072" would be different keys, so only whole-value
     * comparison is reliable.
     */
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
    /**
     * lr_041 to lr_044 name the ways to switch the multi-window view. lr_043 sits just above, and
     * lr_042 and lr_044 are much further down, so all four must be read together when this feature
     * changes.
     */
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
    /**
     * The kly keys mix plain numbers (kly0, kly2), sub-steps after an underscore (kly1_1, kly1_2,
     * kly14_1, kly14_2) and one word (klycloud). startsWith("kly1") matches kly1_1, kly1_2 and
     * kly10 to kly14_2 together.
     */
    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_OPEN_CLOUD = "klycloud"; //打开多窗口管理（云）
    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_CLOSE_BY_RETURN_BTN = "kly1_1"; // 返回按钮关闭多窗口管理
    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_CLOSE_BY_RETURN_KEY_CLICK = "kly1_2"; //返回键关闭多窗口管理
    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_CLOSE_TAP_BTN_CLICK = "kly2"; // 窗口关闭按钮点击
    /**
     * kly3 and kly6 are defined here, but kly4 and kly5 sit with the other scroll keys further
     * down. Checking the scroll family means looking in both places.
     */
    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_CLICK_TAP = "kly3"; // 窗口卡片点击，进行窗口切换
    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_DOWN_SCROLL_TAP = "kly6"; // 下滑窗口
    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_LEFT_OR_RIGHT_SCROLL_TAP = "kly11"; // 左右滑动窗口
    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_MENU_BTN_CLICK = "kly12"; // 菜单按钮点击
    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_CLOSR_ALL_WIN_BTN_CLICK_IN_MENU = "kly13"; // 菜单中关闭所有窗口点击
    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_LEFT_OR_RIGHT_SCROLL_INDICATOR = "kly14_1"; // 指示器左右滑动次数
    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_CLICK_INDICATOR = "kly14_2"; //指示器点击次数
    /**
     * kly22 turns incognito on by button; kly23 (off) and kly24 (new window) come after the
     * long-press keys, in reverse order. The three form one consecutive block of values.
     */
    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_INCOGNITO_ON_BY_BTN_CLICK = "kly22"; // 点击按钮打开无痕模式
	
    public static final String STATS_KEY_AC_MULTI_WIN_LONG_PRESS_DRAG_DELETE = "kly9"; // 长按拖动删除
    public static final String STATS_KEY_AC_MULTI_WIN_LONG_PRESS_TAP_EXIT = "kly10"; // 长按后点击退出
    public static final String STATS_KEY_AC_MULTI_WIN_LONG_PRESS_DELETE = "kly8"; // 长按删除
    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_NEW_BTN_CLICK = "kly24";
    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_INCOGNITO_OFF_BY_BTN_CLICK = "kly23";


    /**
     * a16 and a102 both relate to forward navigation but share only the leading "a". a102 is the
     * only value that starts with "a10".
     */
    public static final String STATS_FORWARD = "a16"; // 前进按钮点击次数
    public static final String STATS_FORWARD_PREREAD = "a102"; // 前进到预读页面的次数
	/* 硬件加速 */
    public static final String STATS_HARDWARE_ACCELERATED = "s_34"; //硬件加速模式
	
    /**
     * gglite_on and gglite_off differ in their last part, and the banner keys gglite_c, gglite_ok
     * and gglite_b later share the gglite_ prefix. "gglite_o" is a prefix of gglite_on, gglite_off
     * and gglite_ok alike.
     */
    public static final String STATS_KEY_ACCESS_GOOGLE_WITHOUT_LITE_UA = "gglite_off";//  以非lite UA访问google
    public static final String STATS_KEY_ACCESS_GOOGLE_WITH_LITE_UA = "gglite_on";//  以lite UA访问google
    /**
     * a54 and a158 are independent a-number keys. a158 sits next to a159, the value that two
     * earlier fields share.
     */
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
    /**
     * c0 and c7 are single-digit lowercase c keys, and c1 and c2 appear later for addon install
     * and removal. A single-digit c key is a prefix of longer ones, so "c1" also catches c10, c15
     * to c17 and c165.
     */
    public static final String STATS_KEY_ADDON_INVOKE = "c0";
    /**
     * The adn_ keys are lowercase short codes: adn_ud, adn_mng, adn_a1, adn_a2, adn_brd, adn_vrf0,
     * adn_vrf1, adn_n3mc, adn_3mc and adn_cfg3. adn_showhot and adn_taphot are the only two ending
     * in "hot".
     */
    public static final String STATS_KEY_ADDON_UPDATE = "adn_ud";
    public static final String STATS_KEY_ADDON_RECOMMAND_SHOW = "adn_showhot";
    public static final String STATS_KEY_ADDON_RECOMMAND_CLICKED = "adn_taphot";
    public static final String STATS_KEY_ADDON_MRG_SHORTCUT_PANEL = "adn_mng";
    public static final String STATS_KEY_ADDON_ADD_SHORTCUT_PANEL = "adn_a1";
    public static final String STATS_KEY_ADDON_ADD_MRG_WINDOW = "adn_a2";
    public static final String STATS_KEY_ADDON_INVOKE_BROWSER = "c7";
    public static final String STATS_KEY_ADDON_SHORTCUTPANEL_QUICKBTN = "adn_brd";
    
    /**
     * wifiauto_1 to wifiauto_4 are numbered started, installed, failed and success. The success
     * key, 4, comes after the installed key, 2, so the numbers follow this listing and not the
     * order of outcomes.
     */
    public static final String STATS_KEY_ADDON_WIFI_SILENT_DOWNLOAD_STARTED = "wifiauto_1";
    public static final String STATS_KEY_ADDON_WIFI_SILENT_DOWNLOAD_INSTALLED = "wifiauto_2";
    public static final String STATS_KEY_ADDON_WIFI_SILENT_DOWNLOAD_FAILED = "wifiauto_3";
    public static final String STATS_KEY_ADDON_WIFI_SILENT_DOWNLOAD_SUCCESS = "wifiauto_4";

    /**
     * c15 counts the update dialog being shown, and c16 and c17 count its two answers, using three
     * consecutive c numbers.
     */
    public static final String STATS_KEY_ADDON_UPDATE_DIALOG_SHOW = "c15";
    public static final String STATS_KEY_ADDON_UPDATE_DIALOG_CANCEL = "c16";
    public static final String STATS_KEY_ADDON_UPDATE_DIALOG_RIGHT_NOW = "c17";
    /**
     * adn_vrf0 and adn_vrf1 differ only in the final digit. adn_3mc and adn_n3mc differ by an
     * inserted n, so endsWith("3mc") matches both.
     */
    public static final String STATS_KEY_ADDON_SAFELEVEL_OT = "adn_vrf0";
    public static final String STATS_KEY_ADDON_MGR_NEXT_TIME = "adn_vrf1";
    public static final String STATS_KEY_ADDON_MGR_NOT_MENUITEM_DEDAIL = "adn_n3mc";
    public static final String STATS_KEY_ADDON_MGR_MENUITEM_DETAIL = "adn_3mc";
    /**
     * bl_ keys are spread across the class: bl_4, bl_5, bl_60, bl_72 to bl_76, bl_80, bl_81,
     * bl_86, bl_89 to bl_91, bl_120 to bl_124 and bl_200 to bl_202. The numbers are unpadded, so
     * startsWith("bl_7") gathers bl_72 to bl_76.
     */
    public static final String STATS_KEY_CLEAR_HISTORY = "bl_76";
    /**
     * LR_1 and LR_2 are uppercase and never equal a lowercase lr_ key; "LR_1" and "lr_1" would be
     * separate counters.
     */
    public static final String STATS_KEY_AUTO_FONT_SIZE_SWITCH_ON = "LR_1";
    public static final String STATS_KEY_AUTO_FONT_SIZE_SWITCH_OFF = "LR_2";
    /**
     * The sjsf_ keys are split between here (03 and 05) and the manual-switch block later (01, 02
     * and 04). All five values must be checked together when one is added.
     */
    public static final String STATS_KEY_AUTO_ENABLE_FORCE_ZOOM_PAGE_SWITCH_ON = "sjsf_03";
    public static final String STATS_KEY_AGAIN_TO_CONFIRM_ENABLE_FORCE_ZOOM_PAGE_SHOW_TOAST = "sjsf_05";

    /**
     * bl_120 to bl_124 are consecutive and each marks one point in the ad-filter share flow. They
     * are the only values that start with "bl_12".
     */
    public static final String STATS_KEY_ADVFILTER_CLICK_SHARE_IN_WINDOW = "bl_120";
    public static final String STATS_KEY_ADVFILTER_CLICK_DETAIL = "bl_121";
    public static final String STATS_KEY_ADVFILTER_SHARE_AT_THE_FIRST_PROMPT = "bl_122";
    public static final String STATS_KEY_ADVFILTER_CLICK_NO_PROMPT = "bl_123";
    public static final String STATS_KEY_ADVFILTER_SHARE_AFTER_THE_FIRST_PROMPT = "bl_124";
    public static final String STATS_KEY_CANCLE_DEFAULT_IN_SETTING_WINDOW = "default_csl";

    /**
     * The six adv keys are the bare digits "0" to "5", with no prefix, and each digit equals the
     * field's position in this block, so the third field is "2". "0" is also the value of
     * STATS_KEY_PLUGIN_REFRESHTIMER_PV, so that field and STATS_KEY_ADV_FILTER_CLOSE name the same
     * string.
     */
    public static final String STATS_KEY_ADV_FILTER_CLOSE = "0";
    public static final String STATS_KEY_ADV_FILTER_FORCE_CLOSE = "1";
    public static final String STATS_KEY_ADV_POPUP_INTERCEPT_SHOW_BANNER = "2";
    public static final String STATS_KEY_ADV_POPUP_ALLOW = "3";
    public static final String STATS_KEY_ADV_FILTER_OPEN = "4";
    public static final String STATS_KEY_ADV_FILTER_FORCE_OPEN = "5";
    
    /**
     * book_download_wifi_only and book_download_non_wifi_only differ by "non_".
     * endsWith("wifi_only") matches both, while startsWith("book_download_wifi") matches only the
     * first.
     */
    public static final String STATS_KEY_BOOK_OPEN_HOTSEARCH = "book_open_hotsearch";
    public static final String STATS_KEY_BOOK_AUTOUPDATE_WIFI = "book_autoupdate_wifi";
    public static final String STATS_KEY_BOOK_NON_AUTOUPDATE_WIFI = "book_non_autoupdate_wifi";
    public static final String STATS_KEY_BOOK_DOWNLOAD_WIFI_ONLY = "book_download_wifi_only";
    public static final String STATS_KEY_BOOK_DOWNLOAD_NON_WIFI_ONLYN = "book_download_non_wifi_only";
    public static final String STATS_KEY_BOOK_APP_INSTALLED_BANNER = "book_app_installed_banner";
    public static final String STATS_KEY_BOOK_APP_DOWNLOAD_SETTING = "book_app_download_setting";
    public static final String STATS_KEY_BOOK_OPEN_PLUSBUTTON = "book_open_plusbutton";
    
    public static final String STATS_KEY_CLOSE_NIGHT_MODE = "bl_86";
    
    /**
     * cais_1 and cais_2 share the cais_ prefix with cais_3, defined earlier for the intl system
     * notification, although the three count different features.
     */
    public static final String STATS_KEY_ADD_SPEED_DIAL_BANNER_TIMES = "cais_1";
    public static final String STATS_KEY_ADD_SPEED_DIAL_BANNER_ADD_TIMES = "cais_2";
    /**
     * The knbgd_ keys come in click/pv pairs per page theme: blue 03/07, pink 02/06, white 09/10,
     * transparent 11/12 with 14 and 15, plus the guide keys knbgd_lr01 to knbgd_lr03. The gap from
     * click to pv is 4 for blue and pink but 1 for white.
     */
    public static final String STATS_KEY_BLUE_PAGE_THEME_CLICK = "knbgd_03";
    public static final String STATS_KEY_BLUE_PAGE_THEME_PV = "knbgd_07";
    
    /**
     * gw_pay01 is the invoke count, and gw_pay02 to gw_pay08 each name one outcome: success, fail,
     * cancel, then network, dex, sdk and result errors. The outcome keys are disjoint strings.
     */
    public static final String STATS_KEY_ALIPAY_SDK_INVOKE = "gw_pay01";
    public static final String STATS_KEY_ALIPAY_PAY_SUCCESS = "gw_pay02";
    public static final String STATS_KEY_ALIPAY_PAY_FAIL = "gw_pay03";
    public static final String STATS_KEY_ALIPAY_PAY_CANCEL = "gw_pay04";
    public static final String STATS_KEY_ALIPAY_PAY_NETWORK_ERROR = "gw_pay05";
    public static final String STATS_KEY_ALIPAY_PAY_DEX_ERROR = "gw_pay06";
    public static final String STATS_KEY_ALIPAY_PAY_SDK_ERROR = "gw_pay07";
    public static final String STATS_KEY_ALIPAY_PAY_RESULT_ERROR = "gw_pay08";

    /**
     * kly4 and kly5 complete the scroll keys not in the earlier kly block. lr_042 and lr_044
     * complete the lr_041 to lr_044 view-switch set.
     */
    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_UP_SCROLL_TAP = "kly4";
    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_UP_SCROLL_CLOSE_TAP = "kly5";
    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_SWITCH_TO_LIST_FROM_SETTING = "lr_042";
    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_SWITCH_TO_LIST_VIEW_BUBBLE = "lr_044";

    /**
     * h_19 to h_21 and h_139 to h_151 belong to one location feature but share the h_ series with
     * network checks and other counters. startsWith("h_1") mixes them with h_10, h_12 to h_16 and
     * h_155 to h_158.
     */
    public static final String STATS_KEY_ATTEMPT_TO_CALL_AMAP_SDK = "h_19";
    public static final String STATS_KEY_AMAP_SDK_LOCATE_TIMEOUT = "h_20";
    public static final String STATS_KEY_AMAP_AND_ANDROID_SDK_LOCATE_TIMEOUT = "h_21";
    public static final String STATS_KEY_AMAP_SDK_LOCATE_TIMEOUT_IN_WIFI = "h_140";
    public static final String STATS_KEY_AMAP_SDK_LOCATE_TIMEOUT_IN_3G = "h_141";
    public static final String STATS_KEY_AMAP_SDK_LOCATE_TIMEOUT_IN_OTHER = "h_142";
    public static final String STATS_KEY_ATTEMPT_TO_CALL_AMAP_SDK_BY_GPS = "h_139";
    /**
     * The success keys follow h_(143 + 3n + t), with network n = 0 for wifi, 1 for 3G and 2 for
     * other, and time t = 0 for 2 s, 1 for 5 s and 2 for 10 s. 3G within 5 s is 143 + 3 + 1 =
     * h_147. The timeout keys h_140 to h_142 use the same network order.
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

    /**
     * ym_sbox_1 belongs with ym_sbox_3, ym_sbox_4, ym_sbox_8 and ym_sbox_9 in the homepage block.
     * lr_053 to lr_055 cover clearing, going to and editing auto-pasted address-bar text.
     */
    public static final String STATS_KEY_ADDRESSBAR_SEARCH_CLICK = "ym_sbox_1";
    public static final String STATS_KEY_ADDRESS_BAR_CLEAR_AUTO_PASTE_TEXT = "lr_053";
    public static final String STATS_KEY_ADDRESS_BAR_AUTO_PASTE_TEXT_GO = "lr_054";
    public static final String STATS_KEY_ADDRESS_BAR_EDIT_AUTO_PASTE_TEXT = "lr_055";
    
    /**
     * erwm_01 to erwm_05 count the same button by where it was pressed from. From erwm_06 on come
     * capture actions, with torch off at 06 and torch on at 14, so paired actions are not
     * adjacent.
     */
    public static final String STATS_KEY_CLICK_BARCODE_BUTTON = "erwm_01";
    public static final String STATS_KEY_CLICK_BARCODE_BUTTON_AFTER_STARTUP = "erwm_02";
    
    public static final String STATS_KEY_CLICK_BARCODE_BUTTON_AFTER_CLICK_HOME_BUTTON = "erwm_03";
    public static final String STATS_KEY_CLICK_BARCODE_BUTTON_AFTER_NEW_WINDOW = "erwm_04";
    public static final String STATS_KEY_CLICK_BARCODE_BUTTON_FROM_LAUNCHER = "erwm_05";
    /**
     * spd_06 joins spd_01 to spd_04, spd_08 and spd_09. spd_01_1 extends spd_01, so
     * startsWith("spd_01") counts both the open click and the quit click.
     */
    public static final String STATS_KEY_CLOSE_PAGE_PREREAD = "spd_06";
    
    public static final String STATS_KEY_CAPTURE_CLICK_ALBUM = "erwm_07";
    public static final String STATS_KEY_CAPTURE_CLOSE_TORCH = "erwm_06";
    public static final String STATS_KEY_CAPTURE_LOCAL_SCAN_TIMEOUT = "erwm_08";
    public static final String STATS_KEY_CAPTURE_LOCAL_SCAN_SUCCESS = "erwm_09";
    public static final String STATS_KEY_CAPTURE_LOCAL_SCAN_FAIL = "erwm_10";
    public static final String STATS_KEY_CAPTURE_OPEN_TORCH = "erwm_14";
    /**
     * k01 opens a k-number group that also has k02 and k04 to k09. k04 to k08 are grouped under
     * the new-open fields near the end, and k02 and k09 under the launcher fields.
     */
    public static final String STATS_KEY_CAN_NOT_RUN_AC_VERSION = "k01";
    
    /**
     * r01 to r10 each count the first use of one control after startup, listed here as r04, r07,
     * r01, r03, r05, r06, r02, r08, r09, r10. r12 to r14 continue the series later, and "r1" is a
     * prefix of r10 and r12 to r14.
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

    /**
     * win_01 and win_02 split window closes into toolbar and back key. spd_03 and spd_04 belong to
     * the spd_ series described above.
     */
    public static final String STATS_KEY_CLOSE_CLOUD_ACCELERATE = "spd_04";
    public static final String STATS_KEY_CLOSE_WINDOW_BY_TOOLBAR = "win_01";
    public static final String STATS_KEY_CLOSE_WINDOW_BY_BACKKEY = "win_02";
    public static final String STATS_KEY_CLOSE_QUICK_MODE = "spd_03";
    
    /**
     * Glb_ac_1 and Glb_ac_0 begin with an uppercase G and differ only in the final digit. k01,
     * defined earlier, is a separate key whose field name describes a similar condition.
     */
    public static final String STATS_KEY_CAN_USE_AC_VERSION = "Glb_ac_1";
    public static final String STATS_KEY_CANNOT_USE_AC_VERSION = "Glb_ac_0";

    /**
     * The barcode timing keys split by outcome and level. Level 0 uses the two-digit m_00 (fail)
     * and m_01 (success), while levels 1 to 4 use single digits, so "m_01" and "m_1" are different
     * keys, for level 0 and level 1 success.
     */
    public static final String STATS_KEY_BARCODE_FAIL_TIME_LEVEL0 = "m_00";
    public static final String STATS_KEY_BARCODE_SUCCESS_TIME_LEVEL0 = "m_01";
    /**
     * A failure at level k from 1 to 4 maps to "m_" plus (k + 4), so level 2 gives m_6; success at
     * level k is "m_" plus k.
     */
    public static final String STATS_KEY_BARCODE_FAIL_TIME_LEVEL1 = "m_5";
    public static final String STATS_KEY_BARCODE_FAIL_TIME_LEVEL2 = "m_6";
    public static final String STATS_KEY_BARCODE_FAIL_TIME_LEVEL3 = "m_7";
    public static final String STATS_KEY_BARCODE_FAIL_TIME_LEVEL4 = "m_8";

    /**
     * The Fls_ keys start with an uppercase F. Fls_set and Fls_ins are separate counters even
     * though both field names mention installing.
     */
    public static final String STATS_KEY_APPEAR_FLASH_PLUGIN_DIALOGO_COUNT = "Fls_dlg";
    public static final String STATS_KEY_CLICK_INSTALL_FLASH_PLUGIN = "Fls_set";
    public static final String STATS_KEY_CLICK_CANCEL_FLASH_PLUGIN = "Fls_cncl";
    public static final String STATS_KEY_CLICK_FLASH_PLUGIN_INSTALL = "Fls_ins";
    public static final String STATS_KEY_BARCODE_SUCCESS_TIME_LEVEL1 = "m_1";
    public static final String STATS_KEY_BARCODE_SUCCESS_TIME_LEVEL2 = "m_2";
    public static final String STATS_KEY_BARCODE_SUCCESS_TIME_LEVEL3 = "m_3";
    public static final String STATS_KEY_BARCODE_SUCCESS_TIME_LEVEL4 = "m_4";
    /**
     * m_v and m_24 share the m_ prefix with the timing levels, so a prefix match on "m_" mixes
     * them with the timing counts. "m_2" is a prefix of m_24, so startsWith("m_2") counts level-2
     * success together with m_24.
     */
    public static final String STATS_KEY_BARCODE_RESULT_VERSION = "m_v";
    public static final String STATS_KEY_BAR_CODE = "m_24";
    
    /**
     * video_dy numbers run from video_dy06 to video_dy163 across the class, with no single block.
     * Values below ten are zero-padded (video_dy06, video_dy07, video_dy08) and the rest are not,
     * so keys must be compared whole.
     */
    public static final String STATS_KEY_CLICK_DOWNLOAD_MORE_BUTTON = "video_dy98";
    public static final String STATS_KEY_CLICK_CHCHED_VIDEO_ITEM = "video_dy87";
    public static final String STATS_KEY_CLICK_PLAY_CACHED_VIDEO = "video_dy89";
    public static final String STATS_KEY_CLICK_CHCHING_VIDEO_ITEM = "video_dy88";
    
    public static final String STATS_KEY_CLICK_OPEN_QUICK_MODE_BUTTON_IN_SETTING = "spd_01";
    public static final String STATS_KEY_CLICK_QUIT_QUICK_MODE_BUTTON_IN_SETTING = "spd_01_1";
    
    /**
     * htll is the single background-traffic key without a suffix. The other traffic keys,
     * gjfxzll_b and ytbll_b, mark background use with a trailing _b.
     */
    public static final String STATS_KEY_BACKGROUND_PROCESS_TRAFFIC = "htll";

    
    /**
     * The classify buckets step by 5 up to 40, with one more above. They map to sxz_1 to sxz_4 and
     * then sxz_6 to sxz_10, skipping sxz_5. The index is bucket/5 up to 20 and bucket/5 + 1 from
     * 25, so 30 gives sxz_7.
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
     * sxz_pr_ is a stem for patch results and sxz_st is a fixed key. Both begin with "sxz_", but
     * neither can equal a numbered bucket, because letters follow the underscore.
     */
    public static final String STATS_KEY_CLASSIFY_PATCH_RESULT = "sxz_pr_";
    public static final String STATS_KEY_CLASSIFY_START = "sxz_st";
    
    /**
     * The show-consume keys map the thresholds 300, 600, 900, 1200, 1500, 2000, 2500, 3000, 4000
     * and MAX to cm_b_1 to cm_b_10. The steps are 300 up to 1500, then 500, then 1000, so no
     * single formula turns the index into its threshold.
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
    
    /**
     * cc_7 and cm_7 differ in one letter and belong to different series. cm_7 shares "cm_" with
     * the cm_b_, cm_c_, cm_m_ and cm_l_ keys, so startsWith("cm_") also gathers every rendering
     * and consume bucket.
     */
    public static final String STATS_KEY_BACK_TO_APP = "cc_7";
    public static final String STATS_KEY_APP_TO_SD = "cm_7";

    /**
     * dl_pop_06 and dl_pop_10 join dl_pop_01 to dl_pop_05 and dl_pop_07, which are declared with
     * the protocol keys later. The whole dl_pop_ set uses two-digit padding.
     */
    public static final String STATS_KEY_BT_FILE = "dl_pop_06";
    public static final String STATS_KEY_BT_LOCAL_DOWNLOAD = "dl_pop_10";

    /**
     * lr_058 to lr_062 count the address-bar context menu opened from the homepage, and lr_063 to
     * lr_069 the same menu elsewhere. Paste, paste-and-go, clipboard and input method appear in
     * both sets, as 59/64, 60/65, 61/68 and 62/69.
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

    /**
     * video_dy20 to video_dy26 hold player controls. Brightness up is 20 and down is 21, so the
     * values run opposite to the source order here.
     */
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
     * ym_zyfz_1 to ym_zyfz_4 are the free-menu actions. The ym_ family also covers ym_boxmenu_,
     * ym_usbox_, ym_urlbox_, ym_sbox_, ym_widget_ and ym_callapp, so startsWith("ym_") crosses
     * several features.
     */
    public static final String STATS_KEY_CLICK_SELECT_MORE_OF_FREEMENU = "ym_zyfz_1";
    public static final String STATS_KEY_CLICK_COPY_OF_FREEMENU = "ym_zyfz_2";
    public static final String STATS_KEY_CLICK_SEARCH_OF_FREEMENU = "ym_zyfz_3";
    public static final String STATS_KEY_CLICK_SHARE_OF_FREEMENU = "ym_zyfz_4";

    /**
     * The ym_boxmenu_ numbers do not follow source order: paste 1, paste-and-go 2, select 3, copy
     * all 4, clipboard 5, input method 6, paste-and-search 7.
     */
    public static final String STATS_KEY_CLICK_COPY_ALL_OF_CONTEXT_MENU = "ym_boxmenu_4";
    public static final String STATS_KEY_CLICK_PASTE_OF_CONTEXT_MENU = "ym_boxmenu_1";
    public static final String STATS_KEY_CLICK_PASTE_AND_GO_OF_CONTEXT_MENU = "ym_boxmenu_2";
    public static final String STATS_KEY_CLICK_SELECT_OF_CONTEXT_MENU = "ym_boxmenu_3";
    public static final String STATS_KEY_CLICK_CLIPBOARD_OF_CONTEXT_MENU = "ym_boxmenu_5";
    public static final String STATS_KEY_CLICK_INPUT_MEATHOD_OF_CONTEXT_MENU = "ym_boxmenu_6";
    public static final String STATS_KEY_CLICK_PASTE_AND_SEARCH_OF_CONTEXT_MENU = "ym_boxmenu_7";
    
    /**
     * menu_cloud and account_cloud (from the account centre) both end in "_cloud" but are separate
     * keys. endsWith("_cloud") gathers the two sync clicks.
     */
    public static final String STATS_KEY_CLOUDSYNC_MENU_CLICKSYNC_COUNT = "menu_cloud";
    
    public static final String STATS_KEY_CLOUDSYNC_BOOKMARK_CUSTOM_COUNT = "cloud_bookmark_synbtn";
    public static final String STATS_KEY_CLOUDSYNC_BOOKMARK_OTHERDEVICE_CLICK_COUNT = "cloud_bookmark_click";

    /**
     * ytbll_b uses the trailing _b, as gjfxzll_b does, to mark background traffic.
     */
    public static final String STATS_KEY_CLOUDSYNC_BG_TRAFFIC = "ytbll_b";
    
    /**
     * h_156 sits among h_155, h_157 and h_158, which are defined later as network-cut cases. The
     * four values are consecutive but come from different fields.
     */
    public static final String STATS_KEY_BROWSER_IN_BACKGROUND_ON_LOAD_URL = "h_156";

    public static final String STATS_KEY_CLICK_PROXY_FLAG = "dlpxy_1";

	public static final String STATS_KEY_CLICK_GOOGLE_SUGGESTION_WORD = "lr_72";
	public static final String STATS_KEY_CLICK_SEARCH_WORD = "lr_73";
	
	public static final String STATS_KEY_CLICK_LICENSE_FROM_GUIDE = "guide_terms";
	public static final String STATS_KEY_CLICK_SHARE_FB_FASTER_BUTTON = "lyn_1";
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
    /**
     * k09 and speed_dial_add follow k02 in the launcher group. speed_dial_add is a word key that
     * no k-number filter matches.
     */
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
     * The sync and cancel keys pair by count bucket 1, 5 and 10. Sync takes the even numbers
     * wee_32, wee_34 and wee_36, and cancel the odd number after each, so the bucket-5 cancel is
     * wee_35.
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
     * Each m3u8 segment bucket has a total key and a success key one higher: 50 is
     * video_dy111/112, 100 is 113/114, 300 is 115/116 and more is 117/118. Totals are odd and
     * successes even.
     */
    public static final String STATS_KEY_M3U8_DOWNLOAD_TOTAL = "video_dy94";
    /**
     * video_dy123, the manual-retry count, is separate from video_dy119 to video_dy122, which are
     * defined elsewhere.
     */
    public static final String STATS_KEY_M3U8_DOWNLOAD_WITH_MANUAL_RETRY = "video_dy123";
    public static final String STATS_KEY_M3U8_EMBED_BAND = "video_dy96";
    public static final String STATS_KEY_M3U8_SEGMENT_100 = "video_dy113";
    public static final String STATS_KEY_M3U8_SEGMENT_300 = "video_dy115";
    public static final String STATS_KEY_M3U8_SEGMENT_50 = "video_dy111";
    public static final String STATS_KEY_M3U8_SEGMENT_MORE = "video_dy117";
    public static final String STATS_KEY_M3U8_SUCCESS_SEGMENT_100 = "video_dy114";
    public static final String STATS_KEY_M3U8_SUCCESS_SEGMENT_300 = "video_dy116";
    public static final String STATS_KEY_M3U8_SUCCESS_SEGMENT_50 = "video_dy112";
    public static final String STATS_KEY_M3U8_SUCCESS_SEGMENT_MORE = "video_dy118";
    
    /**
     * ksb_md_config_0 and ksb_md_config_1 use the ksb_ prefix of the novel keys, so
     * startsWith("ksb_") includes them with every novel key below.
     */
    public static final String STATS_KEY_MD_CONFIG_0 = "ksb_md_config_0";
    public static final String STATS_KEY_MD_CONFIG_1 = "ksb_md_config_1";
    
    /**
     * 强制缩放菜单开关统计
     */
    public static final String STATS_KEY_MANUAL_ENABLE_FORCE_ZOOM_PAGE_SWITCH_ON = "sjsf_01";
    /**
     * sjsf_01, sjsf_02 and sjsf_04 complete the set started by sjsf_03 and sjsf_05 earlier.
     */
    public static final String STATS_KEY_MANUAL_ENABLE_FORCE_ZOOM_PAGE_SWITCH_OFF = "sjsf_02";
    public static final String STATS_KEY_MANUAL_AND_AUTO_ENABLE_FORCE_ZOOM_PAGE_SWITCH_ON = "sjsf_04";
    
    // 多语言自动检测与切换统计
    public static final String STATS_KEY_MULTI_LANGUAGE_LANG_T1 = "lang_t1";
    /**
     * lang_t1 to lang_t4, lang_1 to lang_13, lang_error1 and lang_100 to lang_106 form separate
     * runs. startsWith("lang_1") gathers lang_1, lang_10 to lang_13 and all of lang_100 to
     * lang_106.
     */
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
    /**
     * sp_80 to sp_82 cover the launcher data-loss cases. These underscore forms are distinct from
     * the startup keys sp80 to sp82 later, which drop the underscore.
     */
    public static final String STATS_KEY_LAUNCHER_MODEL_DATA_LOST_AND_BACKUP_INVALID = "sp_80";
    public static final String STATS_KEY_LAUNCHER_MODEL_DATA_LOST_AND_BACKUP_VALID = "sp_81";

    // 网络诊断统计
    public static final String STATS_KEY_NETWORK_CHECK_APN_NET_OK = "h_39";
    /**
     * The network-check h_ keys are neither ordered nor contiguous: start is h_7, close h_8, root
     * h_9 and h_10, then h_12 to h_16 and h_39 to h_42.
     */
    public static final String STATS_KEY_NETWORK_CHECK_APN_WAP_OK = "h_40";
    public static final String STATS_KEY_NETWORK_CHECK_CLICK_CLOSE_BUTTON = "h_8";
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
     * net_11 to net_16 map network class in the order 2G, 2.5G, 2.75G, 3G, 4G, unknown. A class
     * index i from 0 to 5 gives "net_" plus (11 + i), so 3G is net_14.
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
    /**
     * guide_new_skip1 to guide_new_skip3 and guide_new01 to guide_new07 share the "guide_new"
     * stem. The guide_old keys for replace installs have the same shape, with skip steps stopping
     * at 3 in both.
     */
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
     * The launcher fps keys map the field's upper bound to an index of bound/10: FPS_10 is cm_c_1
     * and FPS_60 is cm_c_6.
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
    /**
     * The menu popup fps keys use cm_m_1 to cm_m_6 by bound/10, the same scheme as the launcher
     * keys.
     */
    public static final String STATS_KEY_MENUPANEL_POPUP_FPS_20 = "cm_m_2";
    public static final String STATS_KEY_MENUPANEL_POPUP_FPS_30 = "cm_m_3";
    public static final String STATS_KEY_MENUPANEL_POPUP_FPS_40 = "cm_m_4";
    public static final String STATS_KEY_MENUPANEL_POPUP_FPS_50 = "cm_m_5";
    public static final String STATS_KEY_MENUPANEL_POPUP_FPS_60 = "cm_m_6";
    
    /**
     * The popdown keys continue the cm_m_ numbering at 6 + bound/10, so popdown FPS_30 is cm_m_9
     * and FPS_60 is cm_m_12.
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
    /**
     * The multi-window list keys repeat the menu scheme under cm_l_, with popup at bound/10.
     */
    public static final String STATS_KEY_MULTIWINDOWLIST_POPUP_FPS_20 = "cm_l_2";
    public static final String STATS_KEY_MULTIWINDOWLIST_POPUP_FPS_30 = "cm_l_3";
    public static final String STATS_KEY_MULTIWINDOWLIST_POPUP_FPS_40 = "cm_l_4";
    public static final String STATS_KEY_MULTIWINDOWLIST_POPUP_FPS_50 = "cm_l_5";
    public static final String STATS_KEY_MULTIWINDOWLIST_POPUP_FPS_60 = "cm_l_6";
    
    /**
     * Popdown uses 6 + bound/10 under cm_l_, so popdown FPS_50 is 6 + 5 = cm_l_11.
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
    /**
     * h_290 and h_237 sit in the shared h_ series. startsWith("h_2") catches h_20, h_21, h_201,
     * h_217, h_237 and h_290 together.
     */
    public static final String STATS_KEY_LONG_RUNNING_JS = "h_237";
    
    // 登录 ucid 实际使用场景和次数
    public static final String STATS_KEY_LOGIN_FROM_WEB  = "gw_login_tbsdk_web";
    /**
     * gw_login_tbsdk_web2 and gw_login_tbsdk_web3 extend gw_login_tbsdk_web, which extends the SDK
     * invoke key gw_login_tbsdk near the end. startsWith("gw_login_tbsdk") counts invoke, success
     * (_y), failure (_n) and all three web keys.
     */
    public static final String STATS_KEY_LOGIN_FROM_WEB2 = "gw_login_tbsdk_web2";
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
     * dl_63 and dl_64, together with dl_60 above, cover three ways out of the new-task dialog:
     * outside tap, cancel button and back key.
     */
    public static final String STATS_KEY_NEW_DOWNLOAD_TASK_DIALOG_CLICK_OUT = "dl_63";

//  断网场景统计
    public static final String STATS_KEY_NET_CUT_ON_THIRD_PART_INVOKE = "h_158";
    /**
     * h_155, h_157 and h_158 are consecutive with h_156, defined earlier under a different field.
     */
    public static final String STATS_KEY_NET_CUT_ON_LOAD_URL = "h_157";
    public static final String STATS_KEY_NET_CUT_ON_ERROR_PAGE ="h_155";
    
    /*
     * 新功能使用率
     */
    public static final String STATS_KEY_NEW_FUNCTION_OPEN = "lr_114";
    /**
     * lr_114 to lr_116 are listed as open, shown fully and skip, with the values 114, 116 and 115.
     */
    public static final String STATS_KEY_NEW_FUNCTION_SHOWN_FULLY = "lr_116";
    public static final String STATS_KEY_NEW_FUNCTION_SKIP = "lr_115";
    
    /*
     * Push消息统计
     */
    public static final String STATS_KEY_MSG_PUSH_REVEIVE_MSG = "egc_001";
    /**
     * egc_001 to egc_004 are padded to three digits, which most numbered series in the class are
     * not.
     */
    public static final String STATS_KEY_MSG_PUSH_CLICK_MSG = "egc_002";
    public static final String STATS_KEY_MSG_PUSH_DELETE_MSG = "egc_003";
    public static final String STATS_KEY_MSG_PUSH_RECEIVE_VIDEO_MSG = "egc_004";
    
//  小说阅读统计
    public static final String STATS_KEY_NOVEL_KSB_AA_1 = "ksb_aa_1";
    /**
     * The novel ksb_ keys use short codes with no numbering shared across sub-groups. Each
     * sub-group (aa_, auto_book_, a_, bd_, bg_, b_, ca_ and so on) restarts at 1 or 2, so
     * uniqueness rests on the full string.
     */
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
    /**
     * ksb_b_1 to ksb_b_18 are listed in text order (1, 10 to 18, 2 to 9), not numeric order.
     * startsWith("ksb_b_1") catches ksb_b_1 and ksb_b_10 to ksb_b_18; the underscore keeps ksb_bd_
     * and ksb_bg_ out.
     */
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
    /**
     * The ca_6 sub-steps append _sm1 to _sm5 to ksb_ca_6, so ksb_ca_6 is a prefix of all five.
     * startsWith("ksb_ca_6") counts the base key with them.
     */
    public static final String STATS_KEY_NOVEL_KSB_CA_6_SM1 = "ksb_ca_6_sm1";
    public static final String STATS_KEY_NOVEL_KSB_CA_6_SM2 = "ksb_ca_6_sm2";
    public static final String STATS_KEY_NOVEL_KSB_CA_6_SM3 = "ksb_ca_6_sm3";
    public static final String STATS_KEY_NOVEL_KSB_CA_6_SM4 = "ksb_ca_6_sm4";
    public static final String STATS_KEY_NOVEL_KSB_CA_6_SM5 = "ksb_ca_6_sm5";
	/**
	 * ksb_y is a prefix of ksb_y_1, ksb_y_2, ksb_y_3, ksb_y_6, ksb_y_7 and ksb_y_8. The next
	 * field's name says KSY_Y3, but its value is ksb_y_3, so it matches with the ksb_y_ values.
	 */
	public static final String STATS_KEY_NOVEL_KSB_Y	  = "ksb_y";
	public static final String STATS_KEY_NOVEL_KSY_Y3	  = "ksb_y_3";
	
	public static final String STATS_KEY_NOVEL_KSB_T_BS_1 = "ksb_t_bs_1";
	public static final String STATS_KEY_NOVEL_KSB_T_BS_2 = "ksb_t_bs_2";
	
	/**
	 * ksb_read_lp is a prefix of ksb_read_lp1 and ksb_read_lp2, so a prefix match on it counts all
	 * three.
	 */
	public static final String STATS_KEY_NOVEL_KSB_READ_LP  = "ksb_read_lp";
	public static final String STATS_KEY_NOVEL_KSB_READ_LP1 = "ksb_read_lp1";
	public static final String STATS_KEY_NOVEL_KSB_READ_LP2 = "ksb_read_lp2";

	public static final String STATS_KEY_NOVEL_KSB_S_2		= "ksb_s_2";
	public static final String STATS_KEY_NOVEL_KSB_S_4A		= "ksb_s_4a";
	public static final String STATS_KEY_NOVEL_KSB_S_5A		= "ksb_s_5a";
	
	public static final String STATS_KEY_NOVEL_SCR_1		= "ksb_scr_1";
	public static final String STATS_KEY_NOVEL_SCR_2		= "ksb_scr_2";
	
	public static final String STATS_KEY_NOVEL_KSB_Y_1			= "ksb_y_1";
	public static final String STATS_KEY_NOVEL_KSB_Y_2			= "ksb_y_2";
	public static final String STATS_KEY_NOVEL_KSB_Y_6			= "ksb_y_6";
	public static final String STATS_KEY_NOVEL_KSB_Y_7			= "ksb_y_7";
	public static final String STATS_KEY_NOVEL_KSB_Y_8			= "ksb_y_8";
	
	/**
	 * ksb_w_1 to ksb_w_4 and ksb_w_md_1 to ksb_w_md_4 share the ksb_w_ prefix. The _md_ segment
	 * also appears in ksb_a_md_, ksb_r_md_ and ksb_rc_md_9.
	 */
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
	
	/**
	 * ksb_r_ and ksb_rc_ are kept apart by the c, so startsWith("ksb_r_") never matches a ksb_rc_
	 * key.
	 */
	public static final String STATS_KEY_NOVEL_KSB_R_MD_1			= "ksb_r_md_1";
	public static final String STATS_KEY_NOVEL_KSB_R_MD_2			= "ksb_r_md_2";
	public static final String STATS_KEY_NOVEL_KSB_R_MD_3			= "ksb_r_md_3";
	public static final String STATS_KEY_NOVEL_KSB_R_2			= "ksb_r_2";
	public static final String STATS_KEY_NOVEL_KSB_R_3B			= "ksb_r_3b";
	public static final String STATS_KEY_NOVEL_KSB_R_BD_1			= "ksb_r_bd_1";
	public static final String STATS_KEY_NOVEL_KSB_R_BD_2			= "ksb_r_bd_2";
	

	public static final String STATS_KEY_NOVEL_KSB_RC_MD_9			= "ksb_rc_md_9";
	
	/**
	 * startsWith("ksb_rc_sc_1") counts ksb_rc_sc_1, ksb_rc_sc_10 and ksb_rc_sc_11 together.
	 */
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
	
	/**
	 * ksb_txt_auto is a prefix of ksb_txt_auto_1 to ksb_txt_auto_3. ksb_txt_from_fail ends the
	 * from series with a word instead of a number.
	 */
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
	 * The lr_1xx_ banner stems end in an underscore and take a suffix such as the football or
	 * cricket constants below, giving for example "lr_103_football". The suffix values carry no
	 * underscore of their own, so plain concatenation forms the key.
	 */
	public static final String STATS_KEY_PROMOTION_BANNER_GET_CD_DATA_SUCCESS				= "lr_118_";
	public static final String STATS_KEY_PROMOTION_BANNER_ANALYZE_CD_DATA_SUCCESS				= "lr_119_";
	public static final String STATS_KEY_PROMOTION_BANNER_NEED_REQUEST_PICTURE_DATA				= "lr_120_";
	public static final String STATS_KEY_PROMOTION_BANNER_GET_PICTURE_FAILED				= "lr_121_";
	public static final String STATS_KEY_PROMOTION_BANNER_GET_PICTURE_SUCCESSED			= "lr_122_";
	public static final String STATS_KEY_PROMOTION_BANNER_IN_WHITHELIST_AND_EXCEED_TIME_GAP		= "lr_117_";
	/**
	 * football and cricket are the only suffix values here. Appending one to a stem gives keys
	 * like "lr_119_cricket", while an empty suffix leaves the bare stem "lr_119_".
	 */
	public static final String STATS_KEY_PROMOTION_BANNER_FOOTBALL_SUFFIX				= "football";					// 足球号
	public static final String STATS_KEY_PROMOTION_BANNER_CRICKET_SUFFIX					= "cricket";					// 板球号
	public static final String STATS_KEY_PROMOTION_BANNER_BANNER_SHOW						= "lr_103_";					// Banner广告展示
	public static final String STATS_KEY_PROMOTION_BANNER_BANNER_CLICK						= "lr_104_";					// Banner广告点击
	public static final String STATS_KEY_PROMOTION_BANNER_CLOSE_BTN_CLICK					= "lr_123_";	// Banner广告大X点击

	/**
	 * The protocol keys take dl_pop_01 to dl_pop_05 and dl_pop_07. dl_pop_06 and dl_pop_10 are the
	 * bt keys earlier, so the dl_pop_ numbers are shared between two groups.
	 */
	public static final String STATS_KEY_PROTOCOL_THUNDER 					= 	"dl_pop_01"	;
	public static final String STATS_KEY_PROTOCOL_EMULE   					= 	"dl_pop_02"	;
	public static final String STATS_KEY_PROTOCOL_FTP     					= 	"dl_pop_03"	;
	public static final String STATS_KEY_PROTOCOL_FLASHGET					= 	"dl_pop_04"	;
	public static final String STATS_KEY_PROTOCOL_MAGNET    				= 	"dl_pop_05"	;
	public static final String STATS_KEY_PROTOCOL_XFPLAY  					= 	"dl_pop_07"	;
	
	/**
	 * The pic_ keys are words, except pic_enter1 to pic_enter4. pic_fail and pic_reload elsewhere
	 * share the prefix, so startsWith("pic_") also includes load failures and reloads.
	 */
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

	/**
	 * sp_83, sp_86 and sp_87 use the underscore form. sp86 and sp87 without it are quit-time
	 * buckets 7 and 8 near the end, so "sp_86" and "sp86" are different keys on separate fields.
	 */
	public static final String STATS_KEY_PANEL_LAYER_ANR = "sp_83";
	public static final String STATS_KEY_QUIT_TIME_LEVEL1 = "sp_86";
	public static final String STATS_KEY_QUIT_TIME_LEVEL2 = "sp_87";
	/**
	 * st_01 to st_03 cover shutdown: the power action, then the pause and the resume seen while it
	 * happens.
	 */
	public static final String STATS_KEY_POWER_ACTION_SHUTDOWN = "st_01";
	public static final String STATS_KEY_ONPAUSE_WHEN_SHUTDOWN = "st_02";
	public static final String STATS_KEY_ONRESUME_WHEN_SHUTDOWN = "st_03";
	
	public static final String STATS_KEY_OPEN_NOTIFICATION_CENTER	="nt_1";
	
	/**
	 * gw_unid1 differs from gw_unid0, defined later, only in its trailing digit.
	 */
	public static final String STATS_KEY_OTHER_PID = "gw_unid1";
	
	
	/**
	 * menu_lp is a prefix of menu_lp_tls, menu_lp_p, menu_lp_url, menu_lp_purl and menu_lp_te, so
	 * startsWith("menu_lp") counts the generic key with every typed one. menu_lp_p is also a
	 * prefix of menu_lp_purl.
	 */
	public static final String STATS_KEY_ON_CONTEXT_MENU_SHOWN = "menu_lp";
	
	/**
	 * te_lp_tls and te_lp_ft share the te_lp_ stem, and url_lp_cp has its own url_lp_ stem; none
	 * of them starts with menu_lp.
	 */
	public static final String STATS_KEY_ON_CONTEXT_MENU_OF_TOOL_BOX = "te_lp_tls";
	public static final String STATS_KEY_ON_CONTEXT_MENU_OF_FONT_SIZE = "te_lp_ft";
	public static final String STATS_KEY_ON_CONTEXT_MENU_OF_NORMAL_LINK_TOOL_BOX = "menu_lp_tls";
	
	
	public static final String STATS_KEY_ON_CONTEXT_MENU_OF_IMAGE_SHOWN = "menu_lp_p";
	public static final String STATS_KEY_ON_CONTEXT_MENU_OF_NORMAL_HYPERLINK_SHOWN = "menu_lp_url";
	public static final String STATS_KEY_ON_CONTEXT_MENU_OF_IMAGE_HYPERLINK_SHOWN = "menu_lp_purl";
	public static final String STATS_KEY_ON_CONTEXT_MENU_OF_PLAIN_TEXT_SHOWN = "menu_lp_te";
	public static final String STATS_KEY_ON_CONTEXT_MENU_OF_COPY_LINK = "url_lp_cp";
	
	/**
	 * kk_3 and kk_4 split the quick-button press by whether the addon is loaded. kk_5 and kk_6
	 * elsewhere are the wifi notification keys.
	 */
	public static final String STATS_KEY_QUICK_BUTTON_PRESSED_ADDON_LOADED = "kk_3";
	public static final String STATS_KEY_QUICK_BUTTON_PRESSED_ADDON_NOT_LOADED = "kk_4";
	public static final String STATS_KEY_PINK_PAGE_THEME_CLICK 	= "knbgd_02";
	public static final String STATS_KEY_PINK_PAGE_THEME_PV    	= "knbgd_06";

	/**
	 * knrcv_01 counts the recovery dialog, knrcv_02 and knrcv_03 its two answers, and knrcv_04
	 * exceptions.
	 */
	public static final String STATS_KEY_RECOVERY_BACKUP_DIALOG = "knrcv_01";
	public static final String STATS_KEY_RECOVERY_BACKUP_DIALOG_YES = "knrcv_02";
	public static final String STATS_KEY_RECOVERY_BACKUP_DIALOG_NO = "knrcv_03";
	public static final String STATS_KEY_RECOVERY_BACKUP_EXCEPTION = "knrcv_04";
	
	public static final String STATS_KEY_PLAY_AUDIO_ONLINE = "dl_40";
	
	public static final String STATS_KEY_PREFER_SIMPLE_PAGE_ON_PV = "cjz_01";	
	public static final String STATS_KEY_PLUGIN_REFRESHTIMER_PV = "0";
	/**
	 * Play_with, Video_15 and Video_16 start with uppercase letters, so "Video_15" never matches
	 * the lowercase video_ keys.
	 */
	public static final String STATS_KEY_PLAY_WITH_OTHER_BUTTON_CLICK = "Play_with";
	public static final String STATS_KEY_PLAY_H5_VIDEO = "Video_15";
	public static final String STATS_KEY_PLAY_FLASH = "Video_16";
	public static final String STATS_KEY_PLAY_CACHED_M3U8 = "video_dy119";
	/**
	 * video_dy140 to video_dy142 count success on the first, second and third source switch.
	 * video_dy144, later, counts success after a switch caused by an invalid format.
	 */
	public static final String STATS_KEY_PLAY_SUCCESS_IN_FIRST_SWITCH_SOURCE                     = "video_dy140";
	public static final String STATS_KEY_PLAY_SUCCESS_IN_SECOND_SWITCH_SOURCE                   = "video_dy141";
	public static final String STATS_KEY_PLAY_SUCCESS_IN_THIRD_SWITCH_SOURCE                    = "video_dy142";
	
	public static final String STATS_KEY_OPEN_MYVIDEO_VIA_PAGE							= "video_dy11";
	
	public static final String STATS_KEY_PAGE_PREREAD_ALL_PV 	= "spd_08";
	public static final String STATS_KEY_PAGE_PREREAD_ALL_IN_WEB_PAGE_PV	= "spd_09";
	
	/**
	 * bl_72 to bl_75 map history sections in the order today, yesterday, two days ago, reading
	 * records. A section index i from 0 to 3 gives "bl_" plus (72 + i).
	 */
	public static final String STATS_KEY_OPEN_URL_IN_BOOKMARK         = "bl_60";
	public static final String STATS_KEY_OPEN_URL_IN_TODAY_HISTORY         = "bl_72"; 
	public static final String STATS_KEY_OPEN_URL_IN_YESTERDAY_HISTORY         = "bl_73";
	public static final String STATS_KEY_OPEN_URL_IN_TWO_DAYS_AGO_HISTORY         = "bl_74";
	public static final String STATS_KEY_OPEN_URL_IN_READING_RECORDS_HISTORY         = "bl_75"; 

	/**
	 * The splash keys use lisk100 and up. Because lisk keys have no separator, "lisk10" is a
	 * prefix both of the key lisk10 and of lisk100 to lisk107.
	 */
	public static final String STATS_KEY_PP_SPLASH_SHOW = "lisk100";
	public static final String STATS_KEY_PP_SPLASH_BUTTON_CLICK = "lisk101";
	public static final String STATS_KEY_PP_SPLASH_SKIP_CLICK = "lisk102";
	public static final String STATS_KEY_PP_SPLASH_BACK_KEY_CLICK = "lisk104";
	public static final String STATS_KEY_PP_SPLASH_INVOKE_INSTALL = "lisk106";
	public static final String STATS_KEY_PP_SPLASH_PP_INSTALLED = "lisk107";
	
	/**
	 * popup_bg_share_01 is the dialog, 03 the yes answer and 02 the no answer, so yes has the
	 * higher number.
	 */
	public static final String STATS_KEY_PAGE_COLOR_THEME_SHARE_DIALOG = "popup_bg_share_01";
	public static final String STATS_KEY_PAGE_COLOR_THEME_SHARE_DIALOG_YES = "popup_bg_share_03";
	public static final String STATS_KEY_PAGE_COLOR_THEME_SHARE_DIALOG_NO = "popup_bg_share_02";
	
	/**
	 * r12 to r14 extend the r startup series, and "r1" is a prefix of r10 and r12 to r14.
	 */
	public static final String STATS_KEY_OPEN_BOOKMARK_WINDOW_AFTER_TOGGLE_MAIN_MENU_AT_FIRST_TIME = "r12";
	public static final String STATS_KEY_OPEN_DOWNLOAD_WINDOW_AFTER_TOGGLE_MAIN_MENU_AT_FIRST_TIME = "r13";
	public static final String STATS_KEY_QUIT_AFTER_TOGGLE_MAIN_MENU_AT_FIRST_TIME = "r14";

	//读图模式新统计
	public static final String STATS_KEY_READ_MODE_ON_PV = "rdmd_02";
	/**
	 * rdmd_02 to rdmd_05 are the read-mode keys. The guide-banner count 03 is followed by its
	 * positive answer 04 and negative answer 05.
	 */
	public static final String STATS_KEY_READ_MODE_GUIDE_BANNER = "rdmd_03";
	public static final String STATS_KEY_READ_MODE_GUIDE_BANNER_POSITIVE = "rdmd_04";
	public static final String STATS_KEY_READ_MODE_GUIDE_BANNER_NEGATIVE = "rdmd_05";
	//Smartpad排版统计 
	public static final String STATS_KEY_PV_FOR_INTELLIGENT_LAYOUT = "smpb0003";
	
	// online play 
	public static final String STATS_KEY_PLAY_SUCCESS_AFTER_SWITCH_SOURCE_WITH_FORMAT_INVALID                    = "video_dy144";
	
	/**
	 * The PDF, APK and MP3 open keys share one layout of five sources with consecutive dl_
	 * numbers: download-manager task, file manager, sd card, manager banner, notification. MP3
	 * uses dl_41 to dl_45, APK dl_46 to dl_50 and PDF dl_51 to dl_55.
	 */
	public static final String STATS_KEY_OPEN_PDF_TASK_IN_DOWNLOAD_MANAGER = "dl_51";
	public static final String STATS_KEY_OPEN_PDF_FILE_IN_FILE_MANAGER     = "dl_52";
	public static final String STATS_KEY_OPEN_PDF_FILE_IN_SDCRAD           = "dl_53";
	public static final String STATS_KEY_OPEN_PDF_TASK_IN_DOWNLOAD_MANAGER_BANNER  = "dl_54";
	public static final String STATS_KEY_OPEN_PDF_TASK_IN_DOWNLOAD_NOTIFICATION  = "dl_55";
	
	/**
	 * For file type base b (41 MP3, 46 APK, 51 PDF) and source index s from 0 to 4, the key is
	 * "dl_" plus (b + s), so APK from the notification is 46 + 4 = dl_50.
	 */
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
	/**
	 * The plugin_ keys name each plugin in full text, and no other value starts with "plugin_".
	 */
	public static final String STATS_KEY_PLUGIN_VOICE							= "plugin_voice";
	public static final String STATS_KEY_PLUGIN_THUNDER							= "plugin_thunder";
	public static final String STATS_KEY_PLUGIN_CLIPBOARD						= "plugin_clipboard";
	public static final String STATS_KEY_PLUGIN_QRCODE							= "plugin_qrcode";
	public static final String STATS_KEY_PLUGIN_BOARD							= "plugin_board";
	public static final String STATS_KEY_PLUGIN_READ							= "plugin_read";

	public static final String STATS_KEY_OPEN_QUICK_MODE_IN_MENU               = "spd_02";
	public static final String STATS_KEY_PLAY_AUDIO_BY_MOBILE_NETWORK          = "cjs_audio_p";
	public static final String STATS_KEY_OPEN_MP3_TASK_IN_DOWNLOAD_MANAGER     = "dl_41";
	public static final String STATS_KEY_OPEN_MP3_FILE_IN_FILE_MANAGER         = "dl_42";
	public static final String STATS_KEY_OPEN_MP3_FILE_IN_SDCRAD               = "dl_43";
	public static final String STATS_KEY_OPEN_MP3_TASK_IN_DOWNLOAD_MANAGER_BANNER = "dl_44";
	public static final String STATS_KEY_OPEN_MP3_TASK_IN_DOWNLOAD_NOTIFICATION= "dl_45";
	
	//离线Video
	public static final String STATS_KEY_OFFLINE_VIDEO_DOWNLOAD = "h5video_d";
	public static final String STATS_KEY_OFFLINE_VIDEO_PLAY = "h5video_p";
	
	/**
	 * bl_80 and bl_81 count physical back and menu presses. bl_89 to bl_91, wei_7 and wei_8 cover
	 * page scrolling.
	 */
	public static final String STATS_KEY_PHYSICAL_BACK_IN_WEBVIEWWINDOW_STATU = "bl_80";
	public static final String STATS_KEY_PHYSICAL_MENU_IN_WEBVIEWWINDOW_STATU = "bl_81";
	
	public static final String STATS_KEY_PAGE_SCROLL_OPEN_SHOW_SCROLL_BTN = "bl_89"; 
	public static final String STATS_KEY_PAGE_SCROLL_OPEN_SCROLL 		  = "bl_90";
	public static final String STATS_KEY_PAGE_SCROLL_OPEN_SCROLL_BY_VOLUMN_KEY = "bl_91";
	public static final String STATS_KEY_PAGE_BY_VOLUMN_KEY				  = "wei_7";
	public static final String STATS_KEY_PAGE_BY_BUTTON_VIEW			  = "wei_8";
	
	/**
	 * guide_old01 to guide_old04 have three buckets fewer than guide_new01 to guide_new07. A
	 * bucket index shared by both install kinds has a key here only up to 4.
	 */
	public static final String STATS_KEY_REPLACE_INSTALL_USER_STAY_GUIDE_TIME_01 = "guide_old01";
	public static final String STATS_KEY_REPLACE_INSTALL_USER_STAY_GUIDE_TIME_02 = "guide_old02";
	public static final String STATS_KEY_REPLACE_INSTALL_USER_STAY_GUIDE_TIME_03 = "guide_old03";
	public static final String STATS_KEY_REPLACE_INSTALL_USER_STAY_GUIDE_TIME_04 = "guide_old04";
	public static final String STATS_KEY_REPLACE_INSTALL_USER_SKIP_GUIDE_FROM_PAGE_01 = "guide_old_skip1";
	public static final String STATS_KEY_REPLACE_INSTALL_USER_SKIP_GUIDE_FROM_PAGE_02 = "guide_old_skip2";
	public static final String STATS_KEY_REPLACE_INSTALL_USER_SKIP_GUIDE_FROM_PAGE_03 = "guide_old_skip3";
    public static final String STATS_KEY_UCWIDGET_ADDRESSBAR_INPUT_URL = "bl_4";
    public static final String STATS_KEY_UCWIDGET_ADDRESSBAR_SEARCH = "bl_5";
    /**
     * The gbin keys pair by dialog style. For style s (1 or 2) and action a (0 cancel, 1 confirm,
     * 2 show), the key is gbin(1 + 3s + a), so style 2 show is gbin9 and style 1 cancel is gbin4.
     */
    public static final String STATS_KEY_UC_MOBILE_STYLE1_DIALOG_CONFIRM = "gbin5";
    public static final String STATS_KEY_UC_MOBILE_STYLE1_DIALOG_CANCEL = "gbin4";
    public static final String STATS_KEY_UC_MOBILE_STYLE1_DIALOG_SHOW = "gbin6";

    public static final String STATS_KEY_UC_MOBILE_STYLE2_DIALOG_CONFIRM = "gbin8";
    public static final String STATS_KEY_UC_MOBILE_STYLE2_DIALOG_CANCEL = "gbin7";
    public static final String STATS_KEY_UC_MOBILE_STYLE2_DIALOG_SHOW = "gbin9";

    public static final String STATS_KEY_UNZIP_LIP_FROME_APK = "h_301";

    /**
     * fb40 to fb42 map gallery, camera and file in ascending order, the reverse of the source
     * order.
     */
    public static final String STATS_KEY_UPLOAD_FILE_CHOOSE_CLICK_FILE = "fb42";
    public static final String STATS_KEY_UPLOAD_FILE_CHOOSE_CLICK_CAMERA = "fb41";
    public static final String STATS_KEY_UPLOAD_FILE_CHOOSE_CLICK_GALLERY = "fb40";

    //切换UA
    public static final String STATS_KEY_UA_SWITCHER_MOBILE_UA = "hehe_5";
    /**
     * The hehe_ keys are addon click 1, page click 2, page close 3, lite 4, mobile 5 and desktop
     * 6. The three user-agent choices take 4 to 6, in a different order from the fields.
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
    /**
     * The mo_ keys include downloading (3, 5, 6), favourites (4, 50), player opens (1, 2, 14 to
     * 17) and invalid dialogs (18, 19). The time-of-day buckets 6-12, 12-18 and 18-24 take 14 to
     * 16, with 0-6 last at 17.
     */
    public static final String STATS_KEY_VIDEO_DOWNLOADING_CLICKED_PLAYER = "mo_3";
    public static final String STATS_KEY_VIDEO_DOWNLOADING_CLICKED_WEBPAGE = "mo_5";
    public static final String STATS_KEY_VIDEO_FAVOURITE_CLICKED = "mo_4";
    public static final String STATS_KEY_VIDEO_MEDIA_PLAYER_OPENED = "mo_1";
    public static final String STATS_KEY_VIDEO_MEDIA_PLAYER_OPENED_WIFI = "mo_2";
    public static final String STATS_KEY_VIDEO_MEDIA_PLAYER_OPENED_6_12 = "mo_14";
    public static final String STATS_KEY_VIDEO_MEDIA_PLAYER_OPENED_12_18 = "mo_15";
    public static final String STATS_KEY_VIDEO_MEDIA_PLAYER_OPENED_18_24 = "mo_16";
    public static final String STATS_KEY_VIDEO_MEDIA_PLAYER_OPENED_0_6 = "mo_17";
    public static final String STATS_KEY_VIDEO_INVALID_DIALOG_POPUP = "mo_18";
    public static final String STATS_KEY_VIDEO_INVALID_DIALOG_POPUP_URL_INVALID = "mo_19";

    //视频下载清晰度统计项
    public static final String STATS_KEY_VIDEO_DOWNLOAD_DEFINITION_CLICK = "video_dy90";
    /**
     * video_dy91 to video_dy93 and video_dy37 to video_dy39 both run normal, high, super-high. A
     * definition index d from 0 to 2 gives video_dy(91 + d) for the setting and video_dy(37 + d)
     * for loading.
     */
    public static final String STATS_KEY_VIDEO_DOWNLOAD_SETTING_NORMAL = "video_dy91";
    public static final String STATS_KEY_VIDEO_DOWNLOAD_SETTING_HIGH = "video_dy92";
    public static final String STATS_KEY_VIDEO_DOWNLOAD_SETTING_SUPERHIGH = "video_dy93";

    public static final String STATS_KEY_VIDEO_LOADING_TIMES_NORMAL = "video_dy37";
    public static final String STATS_KEY_VIDEO_LOADING_TIMES_HIGH = "video_dy38";
    public static final String STATS_KEY_VIDEO_LOADING_TIMES_SUPER_HIGH = "video_dy39";

    public static final String STATS_KEY_VIDEO_M3U8_FAIL = "video_dy120";

    //Video 多段解析统计项
    public static final String STATS_KEY_VIDEO_MULTI_SEG_DOWNLOAD_TOTAL = "video_dy109";
    /**
     * The multi-seg total video_dy109 and success video_dy110 sit next to the single-seg pair
     * video_dy107 and video_dy108 later.
     */
    public static final String STATS_KEY_VIDEO_MULTI_SEG_DOWNLOAD_SUCCESS = "video_dy110";

    /**
     * kn_4 and kn_5 are unpadded, unlike two-digit series such as kninstl_ and knnowf_.
     */
    public static final String STATS_KEY_VIDEO_PLAYER_SHOW_EPISODES_AND_DOWNLOAD_BUTTON = "kn_4";
    public static final String STATS_KEY_VIDEO_PLAYER_FLV_RESPONE_FAIL = "kn_5";

    // 视频下载失败，可切换下载分段 上报
    public static final String STATS_KEY_VIDEO_DL_FAIL_SWITCH_SOURCE_FAIL = "video_dy160";
    public static final String STATS_KEY_VIDEO_DL_FAIL_SWITCH_SOURCE_SUCCESS = "video_dy161";

    // 视频播放 onError 上报
    public static final String STATS_KEY_VIDEO_ONERROR_AFTER_ONPREPARE = "video_dy163";

    /**
     * video_dy06, 07, 08 and 12 count entry clicks. video_dy11, which opens my-video from a page,
     * falls between them in value.
     */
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

    /**
     * The startup elapsed keys are "sp" plus a two-digit bucket, with no underscore: 0 to 13 as
     * sp00 to sp13, then sp30 to sp43, and sp99. String.valueOf(7) gives "7", so a key built from
     * a number must be padded to two digits to reach sp07.
     */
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
     * The CPU-ratio keys continue the sp numbering: sp50 to sp55 and sp60 to sp65 under GOOD_
     * names, and sp70 to sp79 without GOOD_.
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
     * Quit-time bucket n from 1 to 8 maps to sp(79 + n), so bucket 1 is sp80 and bucket 8 is sp87.
     * None of these equals an sp_80 to sp_89 underscore key defined earlier.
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
     * The menu keys use the tens digit for the measurement, 0 for show-up and 1 for animation, and
     * the units digit for the bucket. Animation bucket 2 is therefore fl12.
     */
    public static final String STATS_KEY_USER_EXPERIENCE_MAINMENU_SHOWUP_TIME_0 = "fl00";
    public static final String STATS_KEY_USER_EXPERIENCE_MAINMENU_SHOWUP_TIME_1 = "fl01";
    public static final String STATS_KEY_USER_EXPERIENCE_MAINMENU_SHOWUP_TIME_2 = "fl02";
    public static final String STATS_KEY_USER_EXPERIENCE_MAINMENU_SHOWUP_TIME_3 = "fl03";

    public static final String STATS_KEY_USER_EXPERIENCE_MAINMENU_ANIMATION_TIME_0 = "fl10";
    public static final String STATS_KEY_USER_EXPERIENCE_MAINMENU_ANIMATION_TIME_1 = "fl11";
    public static final String STATS_KEY_USER_EXPERIENCE_MAINMENU_ANIMATION_TIME_2 = "fl12";
    public static final String STATS_KEY_USER_EXPERIENCE_MAINMENU_ANIMATION_TIME_3 = "fl13";

    /**
     * tr00 and tr01 split back/forward navigation by whether it used traffic.
     */
    public static final String STATS_KEY_USER_EXPERIENCE_BACKFORWARD_TRAFFIC = "tr00";
    public static final String STATS_KEY_USER_EXPERIENCE_BACKFORWARD_NOTRAFFIC = "tr01";

    public static final String STATS_KEY_USER_SHOW_OPENWIFI_NOTIFICATION = "kk_5";
    public static final String STATS_KEY_USER_CLICK_OPENWIFI_NOTIFICATION = "kk_6";

    /**
     * mo96_1 and mo96_2 are clicks, and mo96_3 to mo96_9 the drag buckets 0-10, 10-30, 30-60,
     * 60-180, 180-360, 360-600 and 600+. Index i from 0 to 6 gives mo96_(3 + i), and "mo96_" never
     * matches a "mo_" filter.
     */
    public static final String STATS_KEY_VIDEOPLAYER_CLICK_PAGE_PLAY_BUTTON = "mo96_1";
    public static final String STATS_KEY_VIDEOPLAYER_CLICK_FIRST_CENTERBIGBTN_THEN_LEFTBOTTOMSMALLBTN = "mo96_2";
    public static final String STATS_KEY_VIDEOPLAYER_FAST_DRAG_LENGTH_0_10 = "mo96_3";
    public static final String STATS_KEY_VIDEOPLAYER_FAST_DRAG_LENGTH_10_30 = "mo96_4";
    public static final String STATS_KEY_VIDEOPLAYER_FAST_DRAG_LENGTH_30_60 = "mo96_5";
    public static final String STATS_KEY_VIDEOPLAYER_FAST_DRAG_LENGTH_60_180 = "mo96_6";
    public static final String STATS_KEY_VIDEOPLAYER_FAST_DRAG_LENGTH_180_360 = "mo96_7";
    public static final String STATS_KEY_VIDEOPLAYER_FAST_DRAG_LENGTH_360_600 = "mo96_8";
    public static final String STATS_KEY_VIDEOPLAYER_FAST_DRAG_LENGTH_600_MORE = "mo96_9";

    //loading
    public static final String STATS_KEY_VIDEOPLAYER_LOADING_TIME_0_2 = "wkspft_01";
    /**
     * wkspft_01 to wkspft_04 map the loading buckets 0-2, 2-5, 5-10 and 10+. The exit buckets
     * below extend wkspft_05 with _1 to _5.
     */
    public static final String STATS_KEY_VIDEOPLAYER_LOADING_TIME_2_5 = "wkspft_02";
    public static final String STATS_KEY_VIDEOPLAYER_LOADING_TIME_5_10 = "wkspft_03";
    public static final String STATS_KEY_VIDEOPLAYER_LOADING_TIME_10 = "wkspft_04";

    public static final String STATS_KEY_VIDEOPLAYER_LOADING_TIME_ON_EXIT_0_2 = "wkspft_05_1";
    public static final String STATS_KEY_VIDEOPLAYER_LOADING_TIME_ON_EXIT_2_5 = "wkspft_05_2";
    public static final String STATS_KEY_VIDEOPLAYER_LOADING_TIME_ON_EXIT_5_10 = "wkspft_05_3";
    public static final String STATS_KEY_VIDEOPLAYER_LOADING_TIME_ON_EXIT_10_20 = "wkspft_05_4";
    public static final String STATS_KEY_VIDEOPLAYER_LOADING_TIME_ON_EXIT_20_MORE = "wkspft_05_5";
    /**
     * wkspft_05 is both a key of its own and the start of wkspft_05_1 to wkspft_05_5. An exact
     * match counts only the plain exit; a prefix match counts it with every exit bucket.
     */
    public static final String STATS_KEY_VIDEOPLAYER_EXIT_PLAYING_LOADING = "wkspft_05";
    //播放视频长度
    public static final String STATS_KEY_VIDEOPLAYER_PLAYING_VIDEO_LENGTH_0_10 = "wkspft_06";
    /**
     * The video-length buckets 0-10, 10-30, 30-60, 60-100 and 100+ map in order to wkspft_06 to
     * wkspft_10.
     */
    public static final String STATS_KEY_VIDEOPLAYER_PLAYING_VIDEO_LENGTH_10_30 = "wkspft_07";
    public static final String STATS_KEY_VIDEOPLAYER_PLAYING_VIDEO_LENGTH_30_60 = "wkspft_08";
    public static final String STATS_KEY_VIDEOPLAYER_PLAYING_VIDEO_LENGTH_60_100 = "wkspft_09";
    public static final String STATS_KEY_VIDEOPLAYER_PLAYING_VIDEO_LENGTH_100 = "wkspft_10";
    //视频看了占视频长的比
    public static final String STATS_KEY_VIDEOPLAYER_PLAYING_WATCHING_LENGTH_0_10 = "wkspft_11";
    /**
     * The 10-30 watch-ratio key is wkspft_30, while its neighbours are 11, 12, 13 and 14. An index
     * formula over this block cannot produce this key, so it has to be chosen by name.
     */
    public static final String STATS_KEY_VIDEOPLAYER_PLAYING_WATCHING_LENGTH_10_30 = "wkspft_30";
    public static final String STATS_KEY_VIDEOPLAYER_PLAYING_WATCHING_LENGTH_30_60 = "wkspft_12";
    public static final String STATS_KEY_VIDEOPLAYER_PLAYING_WATCHING_LENGTH_60_100 = "wkspft_13";
    public static final String STATS_KEY_VIDEOPLAYER_PLAYING_WATCHING_LENGTH_100 = "wkspft_14";
    //播放加载次数
    public static final String STATS_KEY_VIDEOPLAYER_PLAYED_LOADING_COUNT_1 = "wkspft_15";
    /**
     * The loading-count buckets 1, 2-3, 4-6 and 7+ map in order to wkspft_15 to wkspft_18.
     */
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
     * k04 to k08 cover the new-open sources: desktop 04, history 05, view action 06, third party
     * 07 and other 08.
     */
    public static final String STATS_KEY_UC_NEWOPEN_VIEWACTION = "k06";
    public static final String STATS_KEY_UC_NEWOPEN_HISTORY = "k05";
    public static final String STATS_KEY_UC_NEWOPEN_DESKTOP = "k04";
    public static final String STATS_KEY_UC_NEWOPEN_THIRDPART = "k07";
    public static final String STATS_KEY_UC_NEWOPEN_OTHER = "k08";

    /**
     * evan12 and evan13 have no underscore, while the weather keys use evan_3 to evan_27, so
     * "evan_12" and "evan12" would be different keys.
     */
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
     * ges_02 to ges_06 cover the two-finger gesture guide and its switches. ges_07 to ges_11
     * belong to the window-switch gesture below.
     */
    public static final String STATS_KEY_TWO_FINGER_GESTURE_GUIDE_SET_BTN_CLICK = "ges_03";//二指截以及亮屏动画使能力指引 设置按钮点击次数
    public static final String STATS_KEY_TWO_FINGER_GESTURE_GUIDE_CANCEL_BTN_CLICK = "ges_02";//二指截以及亮屏动画使能力指引 忽略按钮点击次数
    public static final String STATS_KEY_TWO_FINGER_GESTURE_SETTING_ITEM_CLICKED = "ges_04";//二指截以及亮屏动画使能在设置页 设置按钮点击次数
    public static final String STATS_KEY_TWO_FINGER_GESTURE_SWITCH_ON = "ges_05";//二指截以及亮屏动画使能在设置页 二指截以及亮屏动画开关 打开次数
    public static final String STATS_KEY_TWO_FINGER_GESTURE_SWITCH_OFF = "ges_06";//二指截以及亮屏动画使能在设置页 二指截以及亮屏动画开关 关闭次数
    /**
     * The single-seg size buckets map 50M, 100M, 200M, 300M, 500M, 1G and 1G+ to fail keys
     * video_dy145 to video_dy151 and success keys video_dy152 to video_dy158. For the same size,
     * success = fail + 7; unknown size has only the fail key video_dy159.
     */
    public static final String STATS_KEY_VIDEO_SINGLE_SEG_DOWNLOAD_TOTAL = "video_dy107";
    public static final String STATS_KEY_VIDEO_SINGLE_SEG_DOWNLOAD_SUCCESS = "video_dy108";
    public static final String STATS_KEY_VIDEO_SINGLE_SEG_FAIL = "video_dy121";
    public static final String STATS_KEY_VIDEO_SINGLE_SEG_DL_2 = "video_dy122";
    public static final String STATS_KEY_VIDEO_SINGLE_SEG_DL_FAIL_SIZE_50M = "video_dy145";
    public static final String STATS_KEY_VIDEO_SINGLE_SEG_DL_FAIL_SIZE_100M = "video_dy146";
    public static final String STATS_KEY_VIDEO_SINGLE_SEG_DL_FAIL_SIZE_200M = "video_dy147";
    public static final String STATS_KEY_VIDEO_SINGLE_SEG_DL_FAIL_SIZE_300M = "video_dy148";
    public static final String STATS_KEY_VIDEO_SINGLE_SEG_DL_FAIL_SIZE_500M = "video_dy149";
    public static final String STATS_KEY_VIDEO_SINGLE_SEG_DL_FAIL_SIZE_1G = "video_dy150";
    public static final String STATS_KEY_VIDEO_SINGLE_SEG_DL_FAIL_SIZE_1G_MORE = "video_dy151";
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
    public static final String STATS_KEY_VITAMIO_DL_NO_ENOUGH_STORAGE = "vitamio_dl_13";
    public static final String STATS_KEY_VITAMIO_DL_ERROR = "vitamio_dl_14";
    public static final String STATS_KEY_VITAMIO_DL_EXTRACT_FAIL = "vitamio_dl_15";
    public static final String STATS_KEY_VITAMIO_DL_CONTINUE_PAUSED_TASK = "vitamio_dl_16";
    public static final String STATS_KEY_VITAMIO_DL_RETRY_ERROR_TASK = "vitamio_dl_17";
    public static final String STATS_KEY_VITAMIO_DL_SAFE_DOWNLOAD = "vitamio_dl_18";
    public static final String STATS_KEY_VITAMIO_DL_SIZE_NOT_EQUAL = "vitamio_dl_19";
    public static final String STATS_KEY_VITAMIO_DL_FILE_NOT_FOUND_WHEN_COMPLETE = "vitamio_dl_20";
    /**
     * qy_2 to qy_5 cover one banner: close, negative button, close at maximum, and positive
     * button.
     */
    public static final String STATS_KEY_WEBAPP_REC_BANNER_CLICK_CLOSE = "qy_2";
    public static final String STATS_KEY_WEBAPP_REC_BANNER_CLICK_NEGATIVE_BTN = "qy_3";
    public static final String STATS_KEY_WEBAPP_REC_BANNER_CLICK_CLOSE_BTN_REACH_MAX = "qy_4";
    public static final String STATS_KEY_WEBAPP_REC_BANNER_CLICK_POSITIVE_BTN = "qy_5";
    /**
     * The gee_ keys (1, 4 to 7, 9, 48, 49) and evan_ keys (3 to 9, 21 to 24, 26, 27) both serve
     * the weather widget. sp_88, sp_89, h_201 and h_217 also belong to weather by field name.
     */
    public static final String STATS_KEY_WEATHER_WIDGET_EXPANDED = "gee_1";
    public static final String STATS_KEY_WEATHER_WIDGET_DISABLE_DAILY_WEATHER_PUSH = "gee_4";
    public static final String STATS_KEY_WEATHER_WIDGET_EXPANDED_WITH_DAILY_WEATHER_PUSH_DISABLE = "gee_5";
    public static final String STATS_KEY_WEATHER_WIDGET_OPEN_LIVING_INDEX_PAGE = "gee_6";
    public static final String STATS_KEY_WEATHER_WIDGET_OPEN_MORE_INFO_PAGE = "gee_7";
    public static final String STATS_KEY_WEATHER_WIDGET_REFRESH_DATA_MANUALLY = "gee_9";
    public static final String STATS_KEY_WEATHER_FEATURE_REGION_CLICK = "gee_48";
    public static final String STATS_KEY_WEATHER_TODAY_REGION_CLICK = "gee_49";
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
    /**
     * skin_wea_lp uses the skin_ prefix, so startsWith("skin_") counts this weather long-press
     * along with the skin download and theme keys.
     */
    public static final String STATS_KEY_WEATHER_LONG_CLICK = "skin_wea_lp";
    public static final String STATS_KEY_WEATHER_UPDATE_SUCCESS = "h_201";
    public static final String STATS_KEY_WEATHER_USE_AMAP = "sp_89";
    public static final String STATS_KEY_WEATHER_USE_AMAP_FAILED = "sp_88";
    public static final String STATS_KEY_WEATHER_UPDATE_FAILED = "h_217";
    public static final String STATS_KEY_VIDEO_VIDEOBOX_ADDON_UPDATE_DIALOG_CONFIRMED = "mo_21";
    public static final String STATS_KEY_VIDEO_VIDEOBOX_ADDON_UPDATE_DIALOG_POPUP = "mo_20";
    public static final String STATS_KEY_VISIT_HISTORY_TIMES = "wee_27";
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
    /**
     * simein_ is a stem; appending a window count gives, for example, "simein_3".
     */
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
    /**
     * ym_urlbox_11 and ym_urlbox_12 are also the values of
     * STATS_CUSTOM_KEY_HOMEPAGE_2ND_ADDRESS_CLEAR_SINGLE_HISTORY and
     * STATS_CUSTOM_KEY_HOMEPAGE_2ND_ADDRESS_CLEAR_ALL_HISTORIES. The two pairs of fields feed the
     * same two counters.
     */
    public static final String STATS_KEY_YM_URLBOX_CLEAR_SINGLE_HISTORY = "ym_urlbox_11";
    public static final String STATS_KEY_YM_URLBOX_CLEAR_ALL_HISTORY = "ym_urlbox_12";
    /**
     * ffabb_000 to ffabb_003 are padded to three digits, and 003 counts success that follows a
     * failure.
     */
    public static final String STATS_KEY_WEBWINDOW_HORIZONTAL_SLIDE_COUNT = "ffabb_000";
    public static final String STATS_KEY_WEBWINDOW_HORIZONTAL_SLIDE_FAILURE = "ffabb_001";
    public static final String STATS_KEY_WEBWINDOW_HORIZONTAL_SLIDE_SUCCESS = "ffabb_002";
    public static final String STATS_KEY_WEBWINDOW_HORIZONTAL_SLIDE_SUCCESS_AFTER_FAILURE = "ffabb_003";
    public static final String STATS_KEY_WHITE_PAGE_THEME_CLICK = "knbgd_09";
    public static final String STATS_KEY_WHITE_PAGE_THEME_PV = "knbgd_10";
    /**
     * The webappBookmark_ keys are camel case, so "webappbookmark_1" would not match.
     */
    public static final String STATS_KEY_WEBAPP_BOOKMARK_CLOSE = "webappBookmark_1";
    public static final String STATS_KEY_WEBAPP_BOOKMARK_ADD = "webappBookmark_2";
    public static final String STATS_KEY_WEBAPP_BOOKMARK_SHOW = "webappBookmark_3";
    /**
     * a79, a75, a97 and a02 are single a-number keys, and a02 keeps a leading zero as a08 does
     * earlier.
     */
    public static final String STATS_MENU = "a79";
    public static final String STATS_NOPIC = "a75";
    public static final String STATS_PAGEMODE = "a97";
    public static final String STATS_OPEN_BOOKMARK = "a02";
    public static final String STATS_KEY_WINDOW_SWITCH = "lr_048";
    public static final String STATS_MENU_INCOGNITO_MODE = "a149";
    public static final String STATS_QUICK_BOARD = "a142";
    /**
     * The download keys here use unordered dl_ numbers: 12, 7, 2, 1, 17, 21, 19, 22. dl_1 is a
     * prefix of dl_10 to dl_19, so prefix filters on single-digit dl_ numbers over-match.
     */
    public static final String STATS_OPEN_FOLDER = "dl_12";
    public static final String STATS_LOADING_REDOWNLOAD = "dl_7";
    public static final String STATS_OFFLINE_DOWNLOAD = "dl_2";
    public static final String STATS_LOCAL_DOWNLOAD = "dl_1";
    public static final String STATS_ONE_KEY_UPDATEALL = "dl_17";
    public static final String STATS_OPENFILE_FROM_DOWNLOAD_FINISHED_NOTIFICATION = "dl_21";
    public static final String STATS_OPEN_TASK_DIALOG = "dl_19";
    public static final String STATS_OPEN_FEEDBACK_FROM_ERROR_PAGE = "wsy_2";
    public static final String STATS_OPEN_FILE_FROM_DOWNLOAD_SUCCESS_FINISHED_BANNER = "dl_22";
    /**
     * a96 is also the value of STATS_READ_MODEL further down, so both fields count into one key.
     */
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
    /**
     * sy_1 to sy_11 count homepage edit actions, and startsWith("sy_1") catches sy_1, sy_10 and
     * sy_11.
     */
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
     * p_1 to p_9 map homepage page n to "p_" plus n. There is no key for a tenth page, and a page
     * index that starts at 0 needs 1 added first.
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
     * The local and normal dispatcher keys add _l or _n to the base dpreq keys, with _le and _ne
     * for failures. dpreq2_le extends dpreq2_l, so startsWith("dpreq2_l") counts both the real-ok
     * and real-fail local keys.
     */
    public static final String STATS_LOCAL_DISPATCHER_REQ_TOTAL = "dpreq1_l";
    public static final String STATS_NORMAL_DISPATCHER_REQ_TOTAL = "dpreq1_n";
    public static final String STATS_LOCAL_DISPATCHER_REQ_REAL_OK_COUNT = "dpreq2_l";
    public static final String STATS_NORMAL_DISPATCHER_REQ_REAL_OK_COUNT = "dpreq2_n";
    public static final String STATS_LOCAL_DISPATCHER_REQ_REAL_FAIL_COUNT = "dpreq2_le";
    public static final String STATS_NORMAL_DISPATCHER_REQ_REAL_FAIL_COUNT = "dpreq2_ne";
    /**
     * The lisk numbers are lisk1 to lisk18, lisk21 to lisk23, lisk67 to lisk72 and lisk100 to
     * lisk107, not in source order. startsWith("lisk1") gathers lisk1, lisk10 to lisk18 and
     * lisk100 to lisk107.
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
    /**
     * The guide checkbox outcomes split by checked state and action: checked by button lisk10,
     * slide lisk67, back key lisk71; unchecked by button lisk68, slide lisk69, back key lisk72.
     */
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
     * startsWith("pushreg") covers pushregc, pushregs, pushregrc, pushregcbtl and pushregf. It
     * leaves out pushrwodid, pushrbuc and the pushbu bind keys.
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
    
    //晴天护眼模式
	public static final String STATS_READ_MODEL = "a96";

    //新版本升级以及分版本逻辑相关统计
    public static final String UC_UPGRADE_REQUEST = "upgrade_dl_01"; //发起升级请求
    /**
     * upgrade_dl_01 to upgrade_dl_07 follow the request flow: request, normal url, its failure,
     * safe url, its failure, download success and download failure. Each url failure is one above
     * its url key.
     */
    public static final String UC_UPGRADE_REQUEST_NOMARL_URL = "upgrade_dl_02"; //:通过普通更新URL请求升级
    public static final String UC_UPGRADE_REQUEST_NOMRAL_URL_FAILED = "upgrade_dl_03"; //:普通更新URL请求失败
    public static final String UC_UPGRADE_REQUEST_SAFE_URL = "upgrade_dl_04"; //:通过安全更新URL请求升级
    public static final String UC_UPGRADE_REQUEST_SAFE_URL_FAILED = "upgrade_dl_05"; //:安全更新URL请求失败
    public static final String UC_UPGRADE_REQUEST_DOWNLOAD_SUCCESS = "upgrade_dl_06"; //:新版本下载成功
    public static final String UC_UPGRADE_REQUEST_DOWNLOAD_FAILED = "upgrade_dl_07"; //:新版本下载失败
    
    //老用户补发SN统计相关
    public static final String STATS_UCPARAM_PARSE_ERROR_LOAD_OLD_DATA = "ucprm1";
    /**
     * ucprm1 and ucprm2 use one digit while ucprm01 to ucprm03 use two, so ucprm1 and ucprm01 are
     * different keys.
     */
    public static final String STATS_UCPARAM_PARSE_ERROR_PARSE_OLD_DATA = "ucprm2";
    public static final String STATS_UCPARAM_INIT_LOAD_BEAN1_FAIL = "ucprm01";
    public static final String STATS_UCPARAM_INIT_LOAD_BEAN1_SUCCESS = "ucprm02";  
    public static final String STATS_UCPARAM_INIT_LOAD_AND_PARSE_BEAN1_FAIL = "ucprm03";  

    /**
     * usreq1 to usreq3 follow dpreq1 to dpreq3 for total, ok and failure. us_init, us_force and
     * us_act are word-coded keys.
     */
    public static final String STATS_US_REQ_TOTAL = "usreq1";
    public static final String STATS_US_REQ_OK_COUNT = "usreq2";
    public static final String STATS_US_REQ_FAIL_COUNT = "usreq3";
    public static final String STATS_US_REQ_INIT_COUNT = "us_init";
    public static final String STATS_US_REQ_FORCE_COUNT = "us_force";
    public static final String STATS_US_REQ_INTL_ACTIVE_COUNT = "us_act";

    /**
     * The with/without keys put w_ or wo_ after usreq_. usresp_wo_ep is the only response-side
     * key, so startsWith("usreq_") excludes it.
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

    public static final String STATS_US_INIT_WITH_MAIN_US_REQ_COUNT = "init_us_wmr";
    public static final String STATS_US_INIT_WITH_SUB_US_REQ_COUNT = "init_us_wsr";

    /**
     * The init_ keys combine with or without sn and a start kind: fs first, cs cover, ns normal.
     * The keys without a start kind have an underscore between w/wo and sn (init_w_sn,
     * init_wo_sn); the per-kind keys do not (init_wsn_fs).
     */
    public static final String STATS_WITHOUT_SN_AT_START = "init_wo_sn";
    public static final String STATS_WITHOUT_SN_AT_COVER_START_COUNT = "init_wosn_cs";
    public static final String STATS_WITHOUT_SN_AT_NORMAL_START_COUNT = "init_wosn_ns";
    
    public static final String STATS_WITHOUT_SN_AT_FIRST_START_COUNT = "init_wosn_fs";
    public static final String STATS_WITH_SN_AT_FIRST_START_COUNT = "init_wsn_fs";
    public static final String STATS_WITH_SN_AT_START = "init_w_sn";
    public static final String STATS_WITHOUT_CP_AT_START_COUNT = "init_wo_cp";
    public static final String STATS_WITH_SN_AT_COVER_START_COUNT = "init_wsn_cs";
    public static final String STATS_WITH_SN_AT_NORMAL_START_COUNT = "init_wsn_ns";

    /**
     * sn_by_fx is a prefix of sn_by_fx_wsn and sn_by_fx_wolsn, so a prefix match counts the base
     * key together with both local-sn variants.
     */
    public static final String STATS_RECV_SN_BY_FOX_COUNT = "sn_by_fx";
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
     * wa_file is a prefix of wa_filere and wa_fileto, and wa_net of wa_netto. STATS_WA_NET_HEAD is
     * a stem, so appending "to" to it yields "wa_netto", the same string as STATS_WA_NET_TOTAL.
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
     * The field uses mixed-case Java naming, but its value dl_56 follows the lowercase dl_ form.
     */
    public static final String Stats_DL_NEW_TASK_DIALOG_CLICK_FILE_NAME = "dl_56";

    //SDcard不可用，无后台下载或添加下载任务给用户提示统计
    public static final String STATS_SDCARD_UNVAILABLE_DIALOG = "knsd_01";
    /**
     * knsd_01 and knsd_02 are the sd-card prompts, while their try and download-anyway answers use
     * dl_62 and dl_61.
     */
    public static final String STATS_SDCARD_UNVAILABLE_REMIND_CRATE_TASK = "knsd_02";
    public static final String STATS_SDCARD_UNVAILABLE_TRY = "dl_62";
    public static final String STATS_SDCARD_UNVAILABLE_DOWNLOAD_ANYWAY = "dl_61";
    
    //智能限速下载
    public static final String STATS_SMART_LIMT_DL_SWICH_ON = "kndlspd_02";
    /**
     * kndlspd_02 is the on key and kndlspd_01 the off key, so the on switch has the higher number.
     */
    public static final String STATS_SMART_LIMT_DL_SWICH_OFF = "kndlspd_01";
    
    /**
     * The zdl_gx_ keys pair T and C for each index 0 to 8: index i gives "zdl_gx_t" plus i and
     * "zdl_gx_c" plus i. The values use lowercase t and c although the fields use uppercase.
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
     * lr_028 to lr_031 pair on and off for two landscape settings, with on at the even number.
     */
    public static final String STATS_SETTING_FIT_TO_SCREEN_OFF = "lr_029"; //横屏时 关闭自动适应屏幕
    public static final String STATS_SETTING_TEXT_ONLY_ON = "lr_030"; //横屏时 开启仅文本模式
    public static final String STATS_SETTING_TEXT_ONLY_OFF = "lr_031"; //横屏时 关闭仅文本模式
    
    //账号入口点击统计项
    public static final String STATS_SETTING_NOT_LOGINED_ACCOUNT_CLICKED = "lr_080a"; //未登入时点击帐号
    /**
     * lr_080a and lr_080b share the lr_080 stem and differ only in the final letter.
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
    
    /**
     * The gw_zx keys cover silent download and the recommend dialog: success is gw_zx03 and
     * failure is gw_zx012.
     */
    public static final String STATS_SHOPPING_SLIENT_DL_SUCESS = "gw_zx03";//触发默认下载成功
    public static final String STATS_SHOPPING_RECOMMENT1_DIALOG_SHOW = "gw_zx04"; //购物车弹窗显示
    public static final String STATS_SHOPPING_RECOMMENT1_DIALOG_YES = "gw_zx06"; //购物车弹窗下载按钮点击
    public static final String STATS_SHOPPING_RECOMMENT1_DIALOG_CANCEL = "gw_zx08"; //购物车弹窗取消按钮点击
    public static final String STATS_SHOPPING_SLIENT_DL_FAILED = "gw_zx012";//触发默认下载失败

    //淘宝登录统计
    public static final String STATS_TAOBAO_NO_NETWORK_TOAST = "gw_login_noweb";
    public static final String STATS_TAOBAO_SDK_INVOKE = "gw_login_tbsdk";
    public static final String STATS_TAOBAO_SDK_LOGIN_FAILED = "gw_login_tbsdk_n";
    public static final String STATS_TAOBAO_SDK_LOGIN_SUCCESS = "gw_login_tbsdk_y";

    public static final String STATS_REPORT_WEBSITE = "a164";

    //Account Key相关统计
    public static final String STATS_REQ_ACCOUNT_KEY_TIMES_MAX_0 = "rakt0";
    /**
     * The request-count buckets map the bounds 0, 1, 3, 5 and above 5 to rakt0 to rakt4. The field
     * suffix is the bound, but the value's digit is the bucket index, so MAX_3 is rakt2.
     */
    public static final String STATS_REQ_ACCOUNT_KEY_TIMES_MAX_1 = "rakt1";
    public static final String STATS_REQ_ACCOUNT_KEY_TIMES_MAX_3 = "rakt2";
    public static final String STATS_REQ_ACCOUNT_KEY_TIMES_MAX_5 = "rakt3";
    public static final String STATS_REQ_ACCOUNT_KEY_TIMES_MORE_5 = "rakt4";

    /**
     * Each rakt bucket k has two reason keys, rakt<k>_nk and rakt<k>_nrs, so bucket 3 without a
     * random string gives rakt3_nrs. startsWith("rakt3") counts the bucket key together with both
     * of its reasons.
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
     * subbidrule1 and subbidrule2 share the subbidrule prefix; addsubbid352 does not, so a filter
     * on that prefix excludes the final-result key.
     */
    public static final String STATS_SUBBID_CHANGED_TO_352_BY_RULE_TWO = "subbidrule2";//第二种方式改写成352
    public static final String STATS_SUBBID_CHANGED_TO_352 = "addsubbid352";//最总获取的是352，不管之前的是不是352


    //阅读模式相关统计
    public static final String STATS_READER_ENTRY_PAGE_TOOLBAR_REFRESH_ARTICLE = "jydd_1";
    /**
     * jydd_1 to jydd_8 count entry-page actions, and the jydd_100 to jydd_128 block holds
     * measurement buckets. startsWith("jydd_1") mixes jydd_1 with that entire block.
     */
    public static final String STATS_READER_ENTRY_PAGE_TOOLBAR_OFFLINE_BTN_CLICK = "jydd_2";
    public static final String STATS_READER_ALL_SELECT_OFFLINE_BTN_CLICK = "jydd_3";
    public static final String STATS_READER_ENTRY_PAGE_ADD_BTN_CLICK = "jydd_4";
    public static final String STATS_READER_ENTRY_PAGE_SWITCH_CHANNEL_TOTAL = "jydd_5";
    public static final String STATS_READER_ENTRY_PAGE_NAVIGATE_BTN_CLICK = "jydd_6";
    public static final String STATS_READER_CHECK_ORIGIN_ARTICLE = "jydd_7";
    public static final String STATS_READER_SHARE_ARTICLE_BTN_CLICK = "jydd_8";
    /**
     * Frame-rate ranges 1 to 5 map to jydd_100 to jydd_104, and scroll-down time ranges 1 to 4 to
     * jydd_105 to jydd_108, each at base + range - 1. Scroll-down time range 3 is 105 + 2 =
     * jydd_107.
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
    /**
     * First-data time ranges 1 to 4 are jydd_111 to jydd_114, followed by success 115 and failure
     * 116. The hot-cover (117 to 120) and item-cover (121 to 124) ranges are followed by their
     * outcomes together, at 125 to 128.
     */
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
    
    /**
     * The lyn_ display counts are lyn_11 to lyn_13 and the answers lyn_4 to lyn_8, with lyn_1,
     * lyn_9, lyn_10 and lyn_14 elsewhere. startsWith("lyn_1") catches lyn_1 and lyn_10 to lyn_14.
     */
    public static final String STATS_SEND_TO_DESKTOP_BACK_DISPLAY = "lyn_11";//快速导航展示次数
    public static final String STATS_SEND_TO_DESKTOP_DOUBLE_BACK_DISPLAY = "lyn_12"; //双击返回快捷键展示次数
    public static final String STATS_SEND_TO_DESKTOP_MENU_DISPLAY = "lyn_13"; //UC菜单添加到桌面快捷键展示次数
    public static final String STATS_SEND_TO_DESKTOP_BACK_CHECKED = "lyn_4";//快速导航确定按钮点击
    public static final String STATS_SEND_TO_DESKTOP_DOUBLE_BACK_OK = "lyn_6"; //双击返回快捷键确定按钮
    public static final String STATS_SEND_TO_DESKTOP_DOUBLE_BACK_IGNORE = "lyn_5"; //双击返回快捷键忽略按钮
    public static final String STATS_SEND_TO_DESKTOP_MENU_OK = "lyn_8"; //UC菜单添加到桌面快捷键确定按钮
    public static final String STATS_SEND_TO_DESKTOP_MENU_IGNORE = "lyn_7"; //UC菜单添加到桌面快捷键忽略按钮

    public static final String STAT_KEY_ADDON_INSTALL = "c1";//插件安装计数
    public static final String STAT_KEY_ADDON_UNINSTALL = "c2";//插件删除计数  
    /**
     * c1 and c2 are lowercase, while C4 to C6 and C8 to C13 are uppercase. "C10" below and "c10",
     * the background-open context key, differ only in case and are different counters.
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
    
    /**
     * dl_4 and dl_5 cover editing the file name and the save path, while clicking the name in the
     * new-task dialog is dl_56.
     */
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
    /**
     * dl_3 sits between dl_2 and dl_4 in value although it is defined far from both.
     */
    public static final String STATS_UC_DOWNLOAD_HELPER = "dl_3";
    
    //分享统计
    public static final String STATS_SHARE = "share";
    /**
     * share is a whole-word key. share_cool1, share_cool18c and the share_target_ stem earlier all
     * start with "share", so startsWith("share") counts them with it.
     */
    public static final String STATS_SEND_PAGE = "a114";

    /**
     * The bmode_b keys are numbered 0, 2 and 3 for bookmark, navi and desktop, in a different
     * order from the fields. bmode_m and bmode_r use letters instead of numbers.
     */
    public static final String STATS_WEBAPP_ADDTOBOOKMARK = "bmode_b0";
    public static final String STATS_WEBAPP_SENDTODESKTOP = "bmode_b3";
    public static final String STATS_WEBAPP_SENDTONAVI = "bmode_b2";
    public static final String STATS_WEBAPP_MENU = "bmode_m";
    public static final String STATS_WEBAPP_REFRESH = "bmode_r";

    //保存图片到相册询问弹框统计项
    public static final String STATS_SAVE_IMAGE_DIALOG_SHOW = "d80";
    /**
     * d80 and d81 are the only values made of d followed by digits.
     */
    public static final String STATS_SAVE_IMAGE_DIALOG_YES = "d81";
    
    //上传统计
    public static final String STATS_UPLOAD_START = "u_1";
    public static final String STATS_UPLOAD_SUCCESS = "u_2";
    public static final String STATS_UPLOAD_FAILED = "u_3";
    
    //夜间模式相关统计
    public static final String STATS_USE_NIGHT_MODE_WHEN_6_TO_7 = "moonsdl_16";
    /**
     * The night-mode hour keys map the starting hour h from 6 to 18 to moonsdl_(h + 10): 6 gives
     * moonsdl_16, 12 gives moonsdl_22 and 18 gives moonsdl_28. Hours before 6 or after 18 have no
     * key.
     */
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
    /**
     * knnopic_01 and knnopic_02 are the settings on and off keys, and 03 and 04 the non-wifi
     * cases. On is 01 here, whereas kndlspd_ uses 02 for on.
     */
    public static final String STATS_SMART_NOPIC_CLOSE = "knnopic_02"; //进入设置页把“无图模式”设置关闭时
    public static final String STATS_SMART_NOPIC_OPEN_IN_NONE_WIFI = "knnopic_03"; //在非wifi下进入到“无图模式”中时
    public static final String STATS_SMART_NOPIC_CHOOSE_NO_PIC = "knnopic_04"; //在非wifi环境下，选择了“不加载图片”方式打开一个页面加载时

    /**
     * dl_6 is the quick-download button key. lr_026 on the next field pairs with lr_025 earlier as
     * stop-loading keys for the toolbar and the address bar.
     */
    public static final String STATS_QUICK_DOWNLOAD_BUTTON = "dl_6";
    
    //工具栏停止加载按钮点击
    public static final String STATS_STOP_LOADING_BTN_IN_TOOLBAR_CLICKED = "lr_026";
}
