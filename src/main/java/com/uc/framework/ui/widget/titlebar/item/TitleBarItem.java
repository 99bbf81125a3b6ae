package com.uc.framework.ui.widget.titlebar.item;

/**
 * An item that a page asks the title bar to show: its title and the address it opens.
 */
public class TitleBarItem {
    public String title;
    public String url;
}
