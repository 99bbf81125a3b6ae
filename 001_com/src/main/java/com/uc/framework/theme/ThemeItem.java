package com.uc.framework.theme;

/** A theme in the skin manager's list. */
public class ThemeItem extends PlayMode {
    /** Set on a theme that was installed from a download just now. */
    public boolean justInstalled;
    /** The theme's id on the theme server and the name it shows under. */
    public String id;
    public String name;
    /** Where an online theme downloads from. */
    public String downloadUrl;

    public ThemeItem() {
    }
}
