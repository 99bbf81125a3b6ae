package com.uc.browser.core.setting.view;

/** A tip asked for a setting row: the row's key and the point the tip points at. */
public class SettingTipEvent {
    public String key;
    public int x;
    public int y;
}
