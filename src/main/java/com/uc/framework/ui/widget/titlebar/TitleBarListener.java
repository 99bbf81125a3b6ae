package com.uc.framework.ui.widget.titlebar;

/**
 * Hears the title bar of the web window.
 */
public interface TitleBarListener {
    /** The title bar switched between its address and search forms. */
    void onTitleBarSwitched();
}
