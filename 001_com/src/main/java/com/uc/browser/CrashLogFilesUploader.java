package com.uc.browser;

import android.content.Context;

import com.uc.base.util.file.FileUtil;

import java.io.File;

/**
 * Hands every crash log written by CrashLogWriter to LogUploader and deletes the ones that were
 * taken.
 */
final class CrashLogFilesUploader {
    private CrashLogFilesUploader() {
    }

    static int upload(Context context) {
        if (context == null) {
            return 0;
        }
        File[] files = CrashLogWriter.getLogDir(context).listFiles();
        int count = 0;
        if (files == null) {
            return 0;
        }
        for (File file : files) {
            byte[] data = FileUtil.readBytes(file);
            if (data != null && LogUploader.upload(data, file.getName(), CrashHandler.getUploadTarget())) {
                file.delete();
                count++;
            }
        }
        return count;
    }

}
