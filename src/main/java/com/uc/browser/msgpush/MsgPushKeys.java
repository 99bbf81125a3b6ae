package com.uc.browser.msgpush;

/**
 * The groups of data the message push shares with its background process
 * (RemoteBackgroundProcessDataBridge).
 */
public final class MsgPushKeys {
    /** The user's message settings, e.g. "system_setting_switcher". */
    public static final String SETTINGS = "settings";
    /** The apps whose messages get their own icon: "special_app_map". */
    public static final String SPECIAL_APPS = "special_apps";

    private MsgPushKeys() {
    }
}
