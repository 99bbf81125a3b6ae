package com.uc.browser.core.download;

import android.os.AsyncTask;

import com.uc.base.util.file.FileUtil;

import java.io.File;

/** Computes the MD5 of a finished download off the main thread, then records the download with it. */
final class Md5CollectTask extends AsyncTask<String, Void, String> {
    final DownloadController controller;
    final DownloadTask task;

    Md5CollectTask(DownloadController controller, DownloadTask task) {
        this.controller = controller;
        this.task = task;
    }

    @Override
    protected final String doInBackground(String... paths) {
        String md5 = FileUtil.md5(new File(paths[0]));
        return md5 == null ? "" : md5;
    }

    @Override
    protected final void onPostExecute(String md5) {
        DownloadController.collectDownloadData(task, md5);
    }
}
