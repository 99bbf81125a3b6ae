package com.uc.browser;

import android.content.Context;

import com.uc.base.util.file.FileUtil;

import java.io.File;

/**
 * Hands every crash log written by CrashLogWriter to LogUploader and deletes the ones that were
 * taken. The upload goes over the network, so it runs on a thread of its own, one upload at a time.
 */
final class CrashLogFilesUploader {
    private CrashLogFilesUploader() {
    }

    static void upload(final Context context) {
        if (context == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (CrashLogFilesUploader.class) {
                    File[] files = CrashLogWriter.getLogDir(context).listFiles();
                    if (files == null) {
                        return;
                    }
                    for (File file : files) {
                        byte[] data = FileUtil.readBytes(file);
                        if (data != null && LogUploader.upload(data, file.getName(), CrashHandler.getUploadTarget())) {
                            file.delete();
                        }
                    }
                }
            }
        }, "CrashLogUpload").start();
    }

}
