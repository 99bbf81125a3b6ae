/*
 * Maps app download tasks onto AppListItemView rows. setDownloadState switches a row's button
 * text, progress image and view state for state codes 0 to 5. refreshProgress copies a task's
 * sizes and speed into the row, and the remaining helpers find the row's task in DownloadManager
 * by the download task ID in appInfo. Every path that changes a row ends with callInvalidate so
 * the row redraws.
 */
package com.uc.browser.business.appmanager;

import com.MelvaLor.Row.R;
import com.uc.browser.core.download.DownloadManager;
import com.uc.browser.core.download.DownloadTask;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.customview.widget.ProgressItemView;
import com.uc.framework.ui.customview.widget.TextItemView;

/**
 * 应用管理UI操作工具
 * 
 */
public final class DownloadViewHelper {

    public AppManagerController viewHolder;

    public DownloadViewHelper(AppManagerController controller) {
        viewHolder = controller;
    }

    /**
     * 设置应用状态
     * 
     * @param item
     * @param state
     */
    public static void setDownloadState(AppListItemView item, int state) {
        // Does nothing for a null item or when the row is already in the requested state, so
        // repeated calls are cheap. An unknown code falls to default and leaves downloadState
        // unchanged.
        if (item != null && item.downloadState != state) {
            switch (state) {
                // State 0 sets the task ID to 0, so later lookups use ID 0, and restores view
                // state 1 and button state 1 with string 427.
                case 0 :
                    if (item != null && item.downloadState != 0) {
                        item.appInfo.setDownloadTaskID(0);
                        item.setViewState(1);
                        ThemeManager.getInstance().refresh();
                        item.setButtonState(1, ThemeResources.getString(427));
                        item.downloadState = state;
                        // just invalidate
                        item.callInvalidate();
                    }
                    break;

                // State 1 shows string 475 and the downloading bar image. Unlike states 2 and 3 it
                // keeps the speed text, which refreshProgress updates.
                case 1 :
                    TextItemView btnText1 = (TextItemView) item.findViewById(R.id.appMgrBtn);
                    if (btnText1 != null) {
                        ThemeManager.getInstance().refresh();
                        btnText1.setText(ThemeResources.getString(475));
                    }

                    // 下载进度条
                    item.setProgressImage("dl_progressbar_downloading.png");

                    item.downloadState = state;
                    // just invalidate
                    item.callInvalidate();
                    break;
                // States 2, 3 and 4 differ only in button string (476, 415, 477), progress image,
                // and whether the speed text is cleared: 2 and 3 clear it, while 4 does not.
                case 2 :
                    if (item != null) {
                        TextItemView btnText0 = (TextItemView) item.findViewById(R.id.appMgrBtn);
                        if (btnText0 != null) {
                            ThemeManager.getInstance().refresh();
                            btnText0.setText(ThemeResources.getString(476));
                        }

                        // 清除下载速度
                        item.setDownloadSpeed("");

                        item.setProgressImage("dl_progressbar_pause.png");

                        item.downloadState = state;

                        // just invalidate
                        item.callInvalidate();
                    }
                    break;
                case 3 :
                    if (item != null) {
                        TextItemView btnText3 = (TextItemView) item.findViewById(R.id.appMgrBtn);
                        if (btnText3 != null) {
                            ThemeManager.getInstance().refresh();
                            btnText3.setText(ThemeResources.getString(415));
                        }

                        // 清除下载速度
                        item.setDownloadSpeed("");
                        item.setProgressImage("dl_progressbar_error.png");
                        item.downloadState = state;

                        // just invalidate
                        item.callInvalidate();
                    }
                    break;
                case 4 :
                    if (item != null) {
                        TextItemView btnText2 = (TextItemView) item.findViewById(R.id.appMgrBtn);
                        if (btnText2 != null) {
                            ThemeManager.getInstance().refresh();
                            btnText2.setText(ThemeResources.getString(477));
                        }

                        item.setProgressImage("dl_progressbar_pause.png");
                        item.downloadState = state;
                        // just invalidate
                        item.callInvalidate();
                    }
                    break;
                // State 5 sets view state 1, like state 0, but uses button state 2 with string
                // 478.
                case 5 :
                    if (item != null) {
                        item.setViewState(1);
                        ThemeManager.getInstance().refresh();
                        String btnStr = ThemeResources.getString(478);
                        item.setButtonState(2, btnStr);

                        item.downloadState = state;
                        // just invalidate
                        item.callInvalidate();
                    }
                    break;
                default :
                    break;
            }
        }
    }

    /**
     * 根据下载任务的进度，来刷新item ui
     * 
     * @param item
     */
    public static void refreshProgress(AppListItemView item) {
        // Returns quietly when there is no item or no task for the ID, leaving the row as it was.
        if (item == null) {
            return;
        }
        DownloadTask dt = DownloadManager
                .getTask(item.appInfo.getDownloadTaskID()); // 按ID获取Task元素
        if (dt == null) {
            return;
        }

        // download size
        long downloadedSize = 0;
        // Negative sizes from the task are treated as 0, so an unknown total gives 0 progress and
        // a 0k total.
        if (dt.getDownloadedSize() >= 0) {
            downloadedSize = dt.getDownloadedSize();
        }

        long totalSize = 0;
        if (dt.getTotalSize() >= 0) {
            totalSize = dt.getTotalSize();
        }

        float percent = 0.0f;
        // have download part of file
        if (totalSize > 0) {
            // Computed in double and narrowed to float, giving a fraction from 0 to 1 while
            // downloaded does not exceed total; 512000 of 1024000 bytes gives 0.5.
            percent = (float) (1.0 * downloadedSize / totalSize);
        }
        // 更新下载进度条
        ProgressItemView pColor = (ProgressItemView) item.findViewById(R.id.progressbar);
        if (pColor != null) {
            pColor.setProgress(percent);
        }
        // 更新下载速度文本
        item.setDownloadSpeed((long) (dt.getInt("download_speed") / 1024) + "k/s");
        // 更新字节大小
        long received = downloadedSize / 1024;
        // Sizes are shown in whole kilobytes by integer division, so 512000 of 1024000 bytes shows
        // 500k/1000k. The speed above is divided the same way, so 2048 becomes 2k/s.
        TextItemView receivedView = (TextItemView) item.findViewById(R.id.receivedSize);
        if (receivedView != null) {
            receivedView.setText(received + "k/" + totalSize / 1024 + "k");
        }
        // invalidate all
        item.callInvalidate();
    }

    /**
     * get total size
     * 
     * @param item
     * @return
     */
    public static long getTotalSize(AppListItemView item) {
        // Unlike refreshProgress, this returns the task's raw total, negative values included, and
        // 0 when no task exists. The item and its appInfo must be non-null.
        DownloadTask dt = DownloadManager
                .getTask(item.appInfo.getDownloadTaskID()); // 按ID获取Task元素
        return dt != null ? dt.getTotalSize() : 0;
    }

    /**
     * 通过任务状态判断应用是否下载完成
     * 
     * @param item
     * @return
     */
    public static boolean isDownloadFinished(AppListItemView item) {
        boolean ret = false;
        DownloadTask dt = DownloadManager
                .getTask(item.appInfo.getDownloadTaskID());
        if (dt != null) {
            // Only download_state 1005 counts as finished; every other value, and a missing task,
            // gives false.
            int state = dt.getInt("download_state"); // 当前下载状态
            switch (state) {
                case 1005 :
                    ret = true;
                    break;
                default :
                    break;
            }
        }
        return ret;
    }

    /**
     * 是否有下载任务
     * 
     * @param item
     * @return
     */
    public static boolean hasDownloadTask(AppListItemView item) {
        return DownloadManager.getTask(item.appInfo.getDownloadTaskID()) != null;
    }

    /**
     * 启动或停止任务
     * 
     * @param item
     * @param enable
     */
    public static void setDownloadEnabled(AppListItemView item, boolean enable) {
        // Passes the row's task ID straight to DownloadManager without checking that a task
        // exists.
        DownloadManager.setTaskEnabled(item.appInfo.getDownloadTaskID(),
                enable);
    }
}
