package com.uc.browser.core.download;

import android.os.AsyncTask;

import com.uc.base.util.file.FileUtil;

import java.io.File;

/**
 * Computes the MD5 of a downloaded file off the main thread, keeps it by path and sends the
 * safety scan of every record waiting on that file.
 */
final class SafeScanMd5Task extends AsyncTask<String, Void, String> {
    final DownloadController controller;
    final String filePath;

    SafeScanMd5Task(DownloadController controller, String filePath) {
        this.controller = controller;
        this.filePath = filePath;
    }

    @Override
    protected final String doInBackground(String... paths) {
        return FileUtil.md5(new File(paths[0]));
    }

    @Override
    protected final void onPostExecute(String md5) {
        if (md5 == null || md5.length() == 0) {
            return;
        }
        NamedObjectCache cache = controller.getSafeScanCache();
        cache.md5ByPath.put(filePath, md5);
        for (Object record : cache.scanRecords) {
            TaskSpec spec = (TaskSpec) record;
            if (filePath.equals(spec.filePath)) {
                controller.sendSafeScanTask(filePath, spec.url, md5, spec.scanType);
            }
        }
    }
}
