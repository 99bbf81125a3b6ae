package com.uc.browser.core.download;

import java.util.ArrayList;

/** The download page's source of tasks (the user's downloads) and of its actions. */
public interface DownloadModel {
    int getUnfinishedCount();

    int getFinishedCount();

    ArrayList getUnfinishedTasks();

    ArrayList getFinishedTasks();

    /** Asks to delete all unfinished (101) or finished (102) downloads; data is their number. */
    void showNetworkTip(byte type, int data);

    void onWindowExitEvent(boolean reserved);

    /** The page was drawn the first time. */
    void onPageOpened();

    /** The page's video tips were tapped. */
    void openVideoPage();
}
