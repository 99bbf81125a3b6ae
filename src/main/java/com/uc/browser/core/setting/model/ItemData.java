package com.uc.browser.core.setting.model;

/**
 * One setting row as data: its type (1 switch, 2 choice among options, 3 action, 4 separator),
 * the setting key, its value, title and summary, and the labels of a choice.
 */
public class ItemData {
    public final int id;
    public final byte type;
    public final String key;
    public String value;
    public final String title;
    public final String summary;
    public final String[] options;

    public ItemData(int id, byte type, String key, String value, String title, String summary, String[] options) {
        this.id = id;
        this.type = type;
        this.key = key;
        this.value = value;
        this.title = title;
        this.summary = summary;
        this.options = options;
    }
}
