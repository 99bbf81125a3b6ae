package com.uc.framework.resources;

import com.uc.framework.theme.SkinInfo;

/**
 * A theme as ThemeManager lists it and the skin manager shows it: beyond SkinInfo, its id and
 * name on the theme server, where it downloads from, and whether it was installed just now.
 */
public class ThemeInfo extends SkinInfo {
    public String id;
    public String name;
    public String downloadUrl;
    public boolean justInstalled;

    public ThemeInfo() {
    }
}
