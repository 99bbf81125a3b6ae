package com.uc.browser.core.setting.model;

/** A setting row of a settings list, with whether it can be changed and whether it shows. */
public class SettingItem extends ItemData {
    public final boolean enabled;
    public final boolean visible;

    public SettingItem(int id, byte type, String key, String value, String title, String summary, String[] options,
                       boolean enabled, boolean visible) {
        super(id, type, key, value, title, summary, options);
        this.enabled = enabled;
        this.visible = visible;
    }
}
