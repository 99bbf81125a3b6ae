package com.uc.framework.ui.widget;

/**
 * Hears a TabWidget's tab changes: before the switch, after it, and the content scrolled.
 */
public interface TabListener {
    void onTabSwitching(int nextIndex, int currentIndex);

    void onTabSwitched(int nextIndex, int currentIndex);

    void onTabScrolled(int currentIndex);
}
