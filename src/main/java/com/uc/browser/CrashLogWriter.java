package com.uc.browser;

import android.content.Context;

import com.uc.base.system.app.AppContextHolder;
import com.uc.base.util.temp.IoUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes crash and error reports into the crash log folder, one file a report, where
 * CrashLogFilesUploader picks them up.
 */
final class CrashLogWriter {
    private CrashLogWriter() {
    }

    static File getLogDir(Context context) {
        File dir = new File(context.getFilesDir(), "crashlogs");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Returns the file written, or null when there is no context or writing failed. */
    static File append(StringBuffer buf, String category) {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return null;
        }
        File file = new File(getLogDir(context), category + "_" + System.currentTimeMillis() + ".log");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file, true);
            out.write(buf.toString().getBytes("UTF-8"));
            return file;
        } catch (Exception e) {
            return null;
        } finally {
            IoUtils.closeQuietly(out);
        }
    }
}
