package com.uc.browser.core.setting.view;

/** Where a setting row's tip points: the row's key and a point on screen. */
public final class SettingItemAnchor {
    public final String key;
    public final int x;
    public final int y;

    public SettingItemAnchor(String key, int x, int y) {
        this.key = key;
        this.x = x;
        this.y = y;
    }
}
