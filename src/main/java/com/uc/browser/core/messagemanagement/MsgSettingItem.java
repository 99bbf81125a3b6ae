package com.uc.browser.core.messagemanagement;

import android.graphics.Bitmap;

/** One row of the message settings: an app's messages, on or off. kind is an ItemKind. */
public final class MsgSettingItem {
    public final int appId;
    public boolean enabled;
    public final String title;
    public final Bitmap icon;
    public final int kind;

    public MsgSettingItem(int appId, boolean enabled, String title, Bitmap icon, int kind) {
        this.appId = appId;
        this.enabled = enabled;
        this.title = title;
        this.icon = icon;
        this.kind = kind;
    }
}
