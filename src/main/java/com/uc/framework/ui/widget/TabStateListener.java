package com.uc.framework.ui.widget;

/**
 * Hears the tabs of a menu panel's TabWidget: before the switch, the new state, and the scroll.
 */
public interface TabStateListener {
    void onTabSwitching(int nextIndex, int currentIndex);

    void onTabStateChanged(int index);

    void onTabScrolled(int currentIndex, int offset);
}
