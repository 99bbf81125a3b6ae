package com.uc.framework.theme;

import android.graphics.drawable.Drawable;

/**
 * What describes a theme (a skin): where it lies, where it came from and how it shows in the skin
 * manager. SkinHelper copies these fields to and from its SkinItem.
 */
public class SkinInfo {
    public String path;
    public String url;
    public String packageName;
    public String title;
    public String author;
    public String skinKey;
    public boolean selected;
    public boolean downloaded;
    public boolean locked;
    public boolean enabled;
    public boolean builtIn;
    public long updateTime;
    public long createTime;
    public int version;
    public Drawable icon;

    public SkinInfo() {
    }
}
