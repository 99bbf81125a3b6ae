package com.uc.browser.core.launcher.model;

/** One entry of the launcher: its title and the url it opens. */
public class LauncherItem {
    public String title;
    public String url;

    public LauncherItem(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
