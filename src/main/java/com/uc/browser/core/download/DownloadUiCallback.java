package com.uc.browser.core.download;

/** What the download page's rows and bars ask of the download controller. */
public interface DownloadUiCallback {
    boolean openTask(DownloadTask task);

    void handleTaskClick(DownloadTask task);

    void onProxyClicked();

    boolean showTaskContextMenu(DownloadTask task, int[] actionIds, String[] args);

    void chooseSavePath();


    void openPage(String ext);

    void checkTaskUrl(String url);

    void sendTaskTitle(String title);

    void setTaskMode(int taskId, int mode);

    boolean closePanel();

    void openNetdiskManager();
}
