package com.uc.browser.webwindow;

import android.media.MediaScannerConnection;

import com.uc.base.system.app.AppContextHolder;

import java.io.File;

/**
 * A picture was saved into the picture folder: the media store is told, so galleries show it.
 */
final class PictureFileTask implements Runnable {
    final String fileName;
    final String dirPath;

    PictureFileTask(String fileName, String dirPath) {
        this.fileName = fileName;
        this.dirPath = dirPath;
    }

    @Override
    public final void run() {
        if (AppContextHolder.context == null) {
            return;
        }
        String path = new File(dirPath, fileName).getAbsolutePath();
        MediaScannerConnection.scanFile(AppContextHolder.context, new String[] {path}, null, null);
    }
}
