package com.uc.framework.ui.widget;

/**
 * Hears a TabWidget's tabs: a tab clicked, before the change and after it.
 */
public interface TabChangeListener {
    void onTabChanging(int nextIndex, int currentIndex);

    void onTabChanged(int nextIndex, int currentIndex);

    void onTabClicked(int index);
}
