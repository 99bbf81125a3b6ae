package com.uc.browser;

import android.content.Context;

import com.uc.base.system.app.AppContextHolder;
import com.uc.base.util.temp.IoUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Stand-in for the log server, which can't be had here: an upload is filed in the outbox folder
 * of its target ("uploads/<from>/<name>") in the app's files, where it can be read back.
 */
public final class LogUploader {
    private LogUploader() {
    }

    /** Returns true when the log was taken. */
    public static boolean upload(byte[] data, String name, String from) {
        Context context = AppContextHolder.getContext();
        if (context == null || data == null || name == null) {
            return false;
        }
        File dir = new File(new File(context.getFilesDir(), "uploads"), from == null ? "unknown" : from);
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(dir, name));
            out.write(data);
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            IoUtils.closeQuietly(out);
        }
    }
}
