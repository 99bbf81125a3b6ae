package com.uc.framework.ui.widget.titlebar;

/**
 * Told when the page of the title bar's window starts and finishes loading.
 */
interface TitleBarStateListener {
    void onPageStart();

    void onPageFinish();
}
