/*
 * Hands out a byte id for each notification event from one static counter while the class
 * initialises. Each nextEvent call returns the current seed and then advances it, so a field's
 * value depends only on how many calls come before it in the file. The event1 to event83 block
 * takes 0 to 82, the named fields that call nextEvent continue from 83, and fields set from
 * another field reuse that id instead of taking a new one. Several names therefore stand for one
 * event, and an observer that checks one of them also matches posts made under the others, e.g.
 * MoreActionPanel compares event.id with event3 and event1.
 */
package com.uc.framework;

// Ids are assigned sequentially in declaration order.
public final class NotificationIds {
  /**
   * This must stay above the event fields. Static initialisers run in textual order, and a later
   * seed = 0 would reset the count after the ids were taken.
   */
  private static byte seed = 0;
  /**
   * event1 is 0 and event83 is 82. Inserting a field shifts every later id, so ids are only stable
   * within one build.
   */
  public static final byte event1 = nextEvent();
  /**
   * These come from a method call, so they are not compile-time constants and cannot be switch
   * case labels; compare with ==.
   */
  public static final byte event2 = nextEvent();
  /**
   * event3 is 2; MainMenuTopBlock and MoreActionPanel restyle on it, and THEME_CHANGED and
   * themeChanged below name the same id.
   */
  public static final byte event3 = nextEvent();
  public static final byte event4 = nextEvent();
  public static final byte event5 = nextEvent();
  public static final byte event6 = nextEvent();
  public static final byte event7 = nextEvent();
  public static final byte event8 = nextEvent();
  public static final byte event9 = nextEvent();
  public static final byte event10 = nextEvent();
  public static final byte event11 = nextEvent();
  public static final byte event12 = nextEvent();
  public static final byte event13 = nextEvent();
  public static final byte event14 = nextEvent();
  public static final byte event15 = nextEvent();
  public static final byte event16 = nextEvent();
  public static final byte event17 = nextEvent();
  public static final byte event18 = nextEvent();
  public static final byte event19 = nextEvent();
  public static final byte event20 = nextEvent();
  public static final byte event21 = nextEvent();
  public static final byte event22 = nextEvent();
  public static final byte event23 = nextEvent();
  public static final byte event24 = nextEvent();
  public static final byte event25 = nextEvent();
  public static final byte event26 = nextEvent();
  public static final byte event27 = nextEvent();
  public static final byte event28 = nextEvent();
  public static final byte event29 = nextEvent();
  public static final byte event30 = nextEvent();
  public static final byte event31 = nextEvent();
  public static final byte event32 = nextEvent();
  public static final byte event33 = nextEvent();
  public static final byte event34 = nextEvent();
  public static final byte event35 = nextEvent();
  public static final byte event36 = nextEvent();
  public static final byte event37 = nextEvent();
  public static final byte event38 = nextEvent();
  public static final byte event39 = nextEvent();
  public static final byte event40 = nextEvent();
  public static final byte event41 = nextEvent();
  public static final byte event42 = nextEvent();
  public static final byte event43 = nextEvent();
  public static final byte event44 = nextEvent();
  public static final byte event45 = nextEvent();
  public static final byte event46 = nextEvent();
  public static final byte event47 = nextEvent();
  public static final byte event48 = nextEvent();
  public static final byte event49 = nextEvent();
  public static final byte event50 = nextEvent();
  public static final byte event51 = nextEvent();
  public static final byte event52 = nextEvent();
  public static final byte event53 = nextEvent();
  public static final byte event54 = nextEvent();
  public static final byte event55 = nextEvent();
  public static final byte event56 = nextEvent();
  public static final byte event57 = nextEvent();
  public static final byte event58 = nextEvent();
  public static final byte event59 = nextEvent();
  public static final byte event60 = nextEvent();
  public static final byte event61 = nextEvent();
  public static final byte event62 = nextEvent();
  public static final byte event63 = nextEvent();
  public static final byte event64 = nextEvent();
  public static final byte event65 = nextEvent();
  public static final byte event66 = nextEvent();
  public static final byte event67 = nextEvent();
  public static final byte event68 = nextEvent();
  public static final byte event69 = nextEvent();
  public static final byte event70 = nextEvent();
  public static final byte event71 = nextEvent();
  public static final byte event72 = nextEvent();
  public static final byte event73 = nextEvent();
  public static final byte event74 = nextEvent();
  public static final byte event75 = nextEvent();
  public static final byte event76 = nextEvent();
  public static final byte event77 = nextEvent();
  public static final byte event78 = nextEvent();
  public static final byte event79 = nextEvent();
  public static final byte event80 = nextEvent();
  public static final byte event81 = nextEvent();
  public static final byte event82 = nextEvent();
  /**
   * The last numbered event, 82; the next call, for ACCOUNT_CHANGED, gets 83.
   */
  public static final byte event83 = nextEvent();

  // Ids that the code names. The NEventNN names, and the names set to an eventNN, are the numbered
  // events above; the others follow them.
  public static final byte NEvent11_PublicSettingUpdate = event11;
  /**
   * These copy an id already taken and do not advance seed. A copy placed above the field it reads
   * would be a forward reference in a static initialiser and would not compile.
   */
  public static final byte NEvent51_AdvFilterAdHit = event51;
  public static final byte NEvent52_AdvFilterPopupIntercept = event52;
  public static final byte NEvent53_AddSettingListener = event53;
  /**
   * The first named field to take a new value, 83. The named fields below keep alphabetical order,
   * so inserting a name in the middle renumbers every new-valued name after it.
   */
  public static final byte ACCOUNT_CHANGED = nextEvent();
  public static final byte ACCOUNT_TIP_CHANGED = nextEvent();
  public static final byte ACTIVE_STATE_CHANGED = nextEvent();
  public static final byte ACTIVITY_DESTROYING = nextEvent();
  public static final byte ACTIVITY_PAUSED = nextEvent();
  public static final byte ACTIVITY_STOPPED = nextEvent();
  public static final byte ADDON_NOT_INSTALLED = nextEvent();
  public static final byte AD_FILTER_RESULT = nextEvent();
  /**
   * Copies event7, which is 6; WINDOW_BACKGROUND further down is the same id.
   */
  public static final byte APP_BACKGROUND = event7;
  public static final byte APP_EXIT = nextEvent();
  /**
   * event49 is 48; IMMEDIATE_SAVE and BEFORE_EXIT reuse it, so all three names are one event.
   */
  public static final byte APP_EXITING = event49;
  public static final byte APP_ICON_RELEASE = nextEvent();
  public static final byte APP_READY = nextEvent();
  public static final byte APP_RESUMED = event6;
  public static final byte BUSINESS_INFO_UPDATED = nextEvent();
  public static final byte COLLECT_STATUS = nextEvent();
  public static final byte COLLECT_WINDOW_RECORDS = nextEvent();
  public static final byte CONFIG_UPDATE = nextEvent();
  public static final byte CONTENT_CHANGED = nextEvent();
  public static final byte CONTENT_EVENT = nextEvent();
  public static final byte CONTROLLER_EVENT = nextEvent();
  public static final byte DEFER_INIT = nextEvent();
  public static final byte DELAYED_SAVE = event48;
  public static final byte DEVICE_CHANGED = nextEvent();
  public static final byte DISPLAY_EVENT = nextEvent();
  public static final byte EXIT_REQUESTED = nextEvent();
  public static final byte EXTENSION_EVENT = nextEvent();
  public static final byte FIRST_KEYWORDS_SEARCH_ENDED = nextEvent();
  public static final byte FOREGROUND_CHANGED = event5;
  public static final byte FULLSCREEN_CHANGED = nextEvent();
  public static final byte GUIDE_EVENT = nextEvent();
  public static final byte IDLE = nextEvent();
  public static final byte IMAGE_OPTIONS_RESET = nextEvent();
  public static final byte IMMEDIATE_SAVE = event49;
  public static final byte INIT_FLASH_PLUGIN = nextEvent();
  public static final byte LAYOUT_CHANGED = nextEvent();
  public static final byte LAYOUT_STYLE_CHANGED = nextEvent();
  public static final byte LIFECYCLE_EVENT = nextEvent();
  public static final byte LOCALE_CHANGED = nextEvent();
  public static final byte LOW_MEMORY = nextEvent();
  /**
   * Its value comes only from its place in the order, 117; names after it get higher or wrapped
   * values.
   */
  public static final byte MAX_ID = nextEvent();
  public static final byte MENU_PANEL_HIDE = nextEvent();
  public static final byte MENU_PANEL_SHOW = nextEvent();
  public static final byte MULTI_WINDOW_CHANGED = nextEvent();
  public static final byte NETWORK_CHANGED = event14;
  public static final byte NETWORK_STATE = nextEvent();
  public static final byte NEW_SESSION = nextEvent();
  public static final byte ON_BACKGROUND = nextEvent();
  public static final byte ON_FOREGROUND = nextEvent();
  public static final byte ON_MMS_PROCESS_FINISHED = nextEvent();
  public static final byte ON_MMS_SEND_DONE = nextEvent();
  /**
   * event1 is 0, shared with SCREEN_ORIENTATION_CHANGE; MoreActionPanel recomputes its position
   * when event1 arrives.
   */
  public static final byte ORIENTATION_CHANGED = event1;
  public static final byte PAGE_FINISHED = nextEvent();
  /**
   * PAGE_FINISHED above takes 127, the largest positive byte, so this id wraps to -128 and the
   * ones after it count up from there, e.g. PAGE_REFRESH is -127.
   */
  public static final byte PAGE_LOAD_FINISHED = nextEvent();
  public static final byte PAGE_REFRESH = nextEvent();
  public static final byte PAGE_TRANSPARENCY_CHANGED = nextEvent();
  public static final byte PAGE_URL_CHANGED = event71;
  public static final byte PANELS_RESET = nextEvent();
  public static final byte PHONE_STATE_READY = nextEvent();
  public static final byte POST_STARTUP = nextEvent();
  public static final byte RECEIVE_SPARE_SMS = nextEvent();
  public static final byte RECEIVE_WAP_PUSH = nextEvent();
  public static final byte RECORDS_CLEARED = nextEvent();
  public static final byte REFRESH_REQUESTED = nextEvent();
  public static final byte REPORT_MEMORY = nextEvent();
  public static final byte RESERVED = nextEvent();
  public static final byte RESET_VIEWS = nextEvent();
  public static final byte RESOURCES_CHANGED = nextEvent();
  public static final byte SAVE_SETTINGS = nextEvent();
  public static final byte SCREEN_LOCK_STATE = nextEvent();
  public static final byte SCREEN_ORIENTATION_CHANGE = event1;
  public static final byte SERVICE_EVENT = nextEvent();
  public static final byte SESSION_EVENT = nextEvent();
  /**
   * event13, which is 12, is shared by SETTINGS_RELOAD, SETTINGS_RESET, THEME_RESET and
   * liteUaListReset.
   */
  public static final byte SETTINGS_RELOAD = event13;
  public static final byte SETTINGS_RESET = event13;
  public static final byte SETTINGS_UPDATED = event43;
  /**
   * Takes a new id of its own, so it is a different event from SETTING_CHANGED below, which copies
   * event11.
   */
  public static final byte SETTING_CHANGE = nextEvent();
  /**
   * event11 is 10, the same as NEvent11_PublicSettingUpdate; SETTING_VALUE_CHANGED,
   * SETTINGS_CHANGED and settingsChanged below lead back to it.
   */
  public static final byte SETTING_CHANGED = event11;
  public static final byte SETTING_EVENT_IGNORED = event50;
  public static final byte SETTING_TASK_REQUESTED = event16;
  public static final byte SETTING_UPDATE_IGNORED = event33;
  public static final byte SHOPPING_RESULT = nextEvent();
  public static final byte SKIN_CHANGED = nextEvent();
  public static final byte SPLASH_FINISHED = nextEvent();
  /**
   * STARTUP_COMPLETED, STARTUP_FINISHED and liteUaListCheck all copy event8, which is 7.
   */
  public static final byte STARTUP_COMPLETED = event8;
  public static final byte STARTUP_FINISHED = event8;
  public static final byte STATE_EVENT = nextEvent();
  public static final byte STATE_REPORT = event9;
  public static final byte STATE_RESET = nextEvent();
  public static final byte STATS_FLUSH = nextEvent();
  public static final byte STATS_UPLOAD = nextEvent();
  public static final byte STATUS_BAR_CHANGED = nextEvent();
  public static final byte SYNC_FINISHED = nextEvent();
  public static final byte SYSTEM_EVENT = event64;
  public static final byte TAOBAO_LOGIN_RESULT = nextEvent();
  public static final byte TASK_COMPLETED = nextEvent();
  public static final byte THEME_CHANGED = event3;
  public static final byte THEME_RESET = event13;
  public static final byte TITLE_RECEIVED = nextEvent();
  public static final byte UPGRADE_TIP_CHANGED = nextEvent();
  public static final byte URL_REQUEST = nextEvent();
  public static final byte VIDEO_CODEC_PROMPT = nextEvent();
  public static final byte VIDEO_QUALITY_CHANGED = nextEvent();
  public static final byte WALLPAPER_CHANGED = nextEvent();
  public static final byte WARMUP_STAGE_1 = nextEvent();
  public static final byte WARMUP_STAGE_2 = nextEvent();
  public static final byte WARMUP_STAGE_3 = nextEvent();
  public static final byte WEB_WINDOW_EVENT = nextEvent();
  public static final byte WINDOW_BACKGROUND = event7;
  public static final byte WINDOW_CREATED = nextEvent();
  public static final byte WINDOW_DESTROY = nextEvent();
  public static final byte WINDOW_FOREGROUND = event6;
  public static final byte WINDOW_PAUSE = nextEvent();
  public static final byte WINDOW_REFRESH = nextEvent();
  public static final byte WINDOW_REFRESH_REQUEST = nextEvent();
  public static final byte WINDOW_RESTART = nextEvent();
  public static final byte WINDOW_RESUME = nextEvent();
  public static final byte XUNLEI_BAR_UPDATE = nextEvent();
  public static final byte XUNLEI_TASK_ADDED = nextEvent();
  public static final byte focusChanged = event5;
  public static final byte liteUaListCheck = event8;
  public static final byte liteUaListReset = event13;
  public static final byte reloadRequired = nextEvent();
  /**
   * The last call: uiRefresh gets the 179th value, 178, stored as the byte -78, and leaves seed at
   * -77.
   */
  public static final byte uiRefresh = nextEvent();

  // The same events under the names their posters and observers give them.
  public static final byte APP_FOREGROUND = FOREGROUND_CHANGED;
  /**
   * Each alias here copies a field set above, so it ends with that field's id, e.g. APP_ACTIVE to
   * FOREGROUND_CHANGED to event5, which is 4; focusChanged is the same event.
   */
  public static final byte APP_ACTIVE = FOREGROUND_CHANGED;
  public static final byte APP_STATE_CHANGED = FOREGROUND_CHANGED;
  public static final byte SETTING_VALUE_CHANGED = SETTING_CHANGED;
  public static final byte SETTINGS_CHANGED = SETTING_CHANGED;
  public static final byte settingsChanged = SETTINGS_CHANGED;
  /**
   * pageLoaded and WINDOW_URL_UPDATED copy PAGE_URL_CHANGED, which is event71, so both are 70.
   */
  public static final byte pageLoaded = PAGE_URL_CHANGED;
  public static final byte WINDOW_URL_UPDATED = PAGE_URL_CHANGED;
  public static final byte BEFORE_EXIT = APP_EXITING;
  public static final byte themeChanged = THEME_CHANGED;
  public static final byte layoutChanged = LAYOUT_CHANGED;

  /**
   * Called only from the static field initialisers, so each call runs once per class load, in
   * field order; being private, no other class can advance the counter.
   */
  private static byte nextEvent() {
    // The value before the increment is the one returned, which is why the first id is 0.
    byte tmp = seed;
    // The byte cast wraps after 127 to -128; later ids are negative and still distinct.
    seed = (byte) (tmp+1);
    return tmp;
  }
  
  /**
   * After class initialisation this is the number of ids taken (the ids wrap past 127; the count
   * does not).
   */
  public static int getEventCount() {
    // The 0xFF mask reads the wrapped byte as unsigned, e.g. a final seed of -77 gives 179, the
    // number of nextEvent calls above; with 256 or more calls the count itself would start again
    // at 0.
    return seed & 0xFF;
  }
}
