package com.uc.browser.core.download;

import com.uc.browser.business.appmanager.AppListItemView;

import java.util.ArrayList;

/** The download page's source of tasks (the user's downloads) and of its actions. */
public interface DownloadModel extends DownloadUiCallback {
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

    /** A context menu is open over the page: the page takes no taps meanwhile. */
    boolean isBusy();

    /** The tool bar's settings item (40011): the download settings, at the save path. */
    void handleToolbarCommand();

    /** The tool bar's extra item (40023): the net disk's file manager. */
    void handleToolbarExtraCommand();

    /** An app row of the page was pressed long: its menu. */
    void onAppItemLongPressed(AppListItemView item);
}
