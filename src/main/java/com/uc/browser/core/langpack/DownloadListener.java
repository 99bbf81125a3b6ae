/*
 * Watches download status changes, but acts only on tasks whose product name is "UCLangpk" and
 * only while the manager has a pending package. Status 9 records a success stat and a timing
 * bucket, then copies the package on a background thread. Status 10 goes to retryDownload, which
 * uses the manager's retryCount to allow one restart. After that it gives up, with a stat and, if
 * the package asks for it, its tip3 toast.
 */
package com.uc.browser.core.langpack;

import com.MelvaLor.model.StatsModel;
import com.uc.base.util.assistant.BackgroundTaskExecutor;
import com.uc.base.util.text.StringUtil;
import com.uc.browser.core.download.DownloadTask;
import com.uc.browser.core.download.service.DownloadProgressListener;
import com.uc.framework.ui.widget.toast.ToastManager;

/**
 * Listen to the download status.
 */
final class DownloadListener implements DownloadProgressListener {
    /**
     * Owns pendingPackage and retryCount, which are read and changed here.
     */
    final LanguagePackManager manager;

    DownloadListener(LanguagePackManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onProgress(int soFar, int total, DownloadTask task) {
    }

    @Override
    public final void onStatusChanged(int status, DownloadTask task) {
        // Any other download passes through untouched.
        if ((task != null) && ("UCLangpk".equals(task.getString("download_product_name")))) {
            if (manager.pendingPackage == null) {
                return;
            }
            switch (status) {
                case 9:
                    StatsModel.addCustomStats("lang_4");
                    double startTime = StringUtil.parseDouble(task.getString("download_task_start_time_double"));
                    double endTime = StringUtil.parseDouble(task.getString("download_task_end_time_double"));
                    // For example, start 1000 and end 4500 give a cost of 3500, which is over 2000
                    // but not over 4000, so it is recorded as lang_t2. A cost of zero or less
                    // records no bucket.
                    double cost = endTime - startTime;
                    if (cost > 0.0D) {
                        if (cost <= 2000.0D) {
                            StatsModel.addCustomStats("lang_t1");
                        } else if (cost <= 4000.0D) {
                            StatsModel.addCustomStats("lang_t2");
                        } else if (cost <= 8000.0D) {
                            StatsModel.addCustomStats("lang_t3");
                        } else {
                            StatsModel.addCustomStats("lang_t4");
                        }
                    }
                    new StringBuilder("Download language package success. cost: ").append(cost).append(" ms");
                    // The copy runs off the calling thread, and the task object goes along with
                    // it.
                    BackgroundTaskExecutor.execute(new CopyTaskRunnable(this, task));
                    break;
                case 10:
                    new StringBuilder("Download language fail. error: ").append(task.getString("download_errortype"));
                    retryDownload();
            }
        }
    }

    /**
     * With retryCount at 0, the first failure raises it to 1 and restarts the same pending
     * package. The next failure falls into the else branch, so each count of 0 allows exactly one
     * retry.
     */
    final void retryDownload() {
        if (manager.retryCount <= 0) {
            StatsModel.addCustomStats("lang_5");
            manager.retryCount += 1;
            manager.startDownload(manager.pendingPackage);
        } else {
            StatsModel.addCustomStats("lang_6");
            if (manager.pendingPackage.needTip) {
                ToastManager.getInstance().show(manager.pendingPackage.tip3, 0);
            }
        }
    }
}
