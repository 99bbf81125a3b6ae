/*
 * Callbacks from a title bar for state changes and refresh requests.
 */
package com.uc.framework.ui.widget.titlebar;

public interface TitleBarViewCallback {

    void onStateChanged(int state);
    
    
    void onRefresh();
}
