package com.uc.browser.core.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.uc.base.system.SystemPaths;
import com.uc.base.util.shellnetwork.URLUtil;
import com.uc.browser.core.upgrade.PackageVerifier;
import com.uc.browser.core.upgrade.VerifyCallback;
import com.uc.browser.core.upgrade.model.UpgradeInfo;
import com.uc.browser.deltaupgrade.MergeListener;
import com.uc.browser.deltaupgrade.UcdMergeService;
import com.uc.framework.service.ServiceRegistry;

import java.io.File;

/**
 * Downloads the browser's upgrade packages and checks and installs them when they are done; a delta is
 * merged with the installed package first.
 */
final class UpgradeHelper {
    /** download_product_name of the browser's own package. */
    static final String PRODUCT = "ucmobile";

    final Context context;
    final ServiceRegistry dispatcher;
    final DownloadController controller;
    final DownloadManager manager;
    /** The size statistics of the upgrade were counted. */
    boolean statsReported;
    /** Merges a downloaded delta; made on the first finished package. */
    private UcdMergeService mergeService;

    UpgradeHelper(Context context, ServiceRegistry dispatcher, DownloadController controller, DownloadManager manager) {
        this.context = context;
        this.dispatcher = dispatcher;
        this.controller = controller;
        this.manager = manager;
    }

    static boolean isUpgradeProduct(String productName) {
        return PRODUCT.equals(productName);
    }

    static boolean isUpgradePackage(DownloadTask task) {
        return task != null && task.isUpgradeTask();
    }

    static boolean isHttps(DownloadTask task) {
        String url = task.getString("download_taskuri");
        return url != null && url.toLowerCase().startsWith("https:");
    }

    /** The download can go on from where it stopped. */
    static boolean isResumable(DownloadTask task) {
        return task != null && task.supportsRange();
    }

    /** Starts (or resumes) the download of the upgrade package. */
    final void download(UpgradeInfo info) {
        DownloadTask existing = query(info);
        if (existing != null) {
            DownloadManager.resumeTask(existing.getInt("download_taskid"));
            return;
        }
        DownloadTask task = DownloadTask.create(info.downloadUrl, SystemPaths.getDownloadPath(),
                URLUtil.getFileNameFromUrl(info.downloadUrl), DownloadTask.TYPE_UPGRADE, 0);
        if (task != null) {
            task.setString("download_product_name", PRODUCT);
            task.setExtra("safe_download_url", info.downloadUrl);
            DownloadManager.addTask(task);
        }
    }

    /** The task of this upgrade, or null. */
    final DownloadTask query(UpgradeInfo info) {
        return info == null || info.downloadUrl == null ? null : manager.findTaskByUrl(info.downloadUrl);
    }

    /** Checks a package whose size is not the expected one; a broken one is downloaded again. */
    final void verifyPackage(final DownloadTask task) {
        PackageVerifier.verify(task, new VerifyCallback() {
            @Override
            public void onVerified(boolean valid) {
                if (!valid) {
                    DownloadManager.restartTask(task.getInt("download_taskid"));
                }
            }
        }, context);
    }

    /** Offers the browser's own finished package for installing; true when it was. */
    final boolean handleCompleted(DownloadTask task) {
        if (!isUpgradeProduct(task.getString("download_product_name"))) {
            return false;
        }
        File apk = new File(task.getString("download_taskpath"), task.getString("download_taskname"));
        if (!apk.exists()) {
            return false;
        }
        // A delta is merged with the installed package first; the merged package is the one offered.
        if (mergeService == null) {
            mergeService = new UcdMergeService();
            mergeService.listener = new MergeListener() {
                @Override
                public void onMergeResult(int code, String sourcePath, String resultPath) {
                    if (code == 0) {
                        install(new File(resultPath));
                    }
                }
            };
        }
        if (!mergeService.merge(apk.getPath(), context.getApplicationInfo().sourceDir, apk.getPath() + ".apk")) {
            install(apk);
        }
        return true;
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** A failed upgrade download is tried once more. */
    final void onTaskEvent(int eventId, DownloadTask task) {
        if (eventId == 10 && task.getInt("download_retry_count") <= 1) {
            DownloadManager.retryTask(task.getInt("download_taskid"), false);
        }
    }

    /** No storage permission: the download waits, to go on later. */
    final void onDeniedResumable(DownloadTask task) {
        DownloadManager.stopTask(task.getInt("download_taskid"), true);
    }

    /** No storage permission and it can't go on later: the download is dropped. */
    final void onDenied(DownloadTask task) {
        DownloadManager.deleteTask(task.getInt("download_taskid"), true);
    }
}
