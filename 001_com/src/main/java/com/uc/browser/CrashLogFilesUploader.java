package com.uc.browser;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;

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
            byte[] data = read(file);
            if (data != null && LogUploader.upload(data, file.getName(), CrashHandler.getUploadTarget())) {
                file.delete();
                count++;
            }
        }
        return count;
    }

    private static byte[] read(File file) {
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return data;
        } catch (Exception e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
