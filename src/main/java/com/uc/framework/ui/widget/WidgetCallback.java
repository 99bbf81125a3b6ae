package com.uc.framework.ui.widget;

/**
 * Called back by a page widget of a window.
 */
public interface WidgetCallback {
    void onCallback();
}
