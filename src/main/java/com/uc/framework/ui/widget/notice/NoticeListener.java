package com.uc.framework.ui.widget.notice;

/**
 * Hears the changes of the system status bar and of full screen.
 */
public interface NoticeListener {
    void showStatusBar();

    void hideStatusBar();

    void applyStatusBarSetting();

    void onFullScreenToggled();
}
