package com.uc.browser;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

/**
 * A minute after start-up: copies the system's last ANR trace of this app, if there is one, into
 * the crash log folder, from where it is uploaded with the crash logs.
 */
final class DelayedBackgroundTask implements Runnable {
    static final String ANR_TRACES = "/data/anr/traces.txt";
    final BrowserController owner;

    DelayedBackgroundTask(BrowserController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        File traces = new File(ANR_TRACES);
        if (owner.mContext == null || !traces.canRead()) {
            return;
        }
        File out = new File(CrashLogWriter.getLogDir(owner.mContext), "anr_" + traces.lastModified() + ".log");
        // One copy for each trace file the system wrote.
        SharedPreferences prefs = owner.mContext.getSharedPreferences("anr_log", Context.MODE_PRIVATE);
        long stamp = traces.lastModified();
        if (!out.exists() && prefs.getLong("last_anr_copied", 0L) != stamp) {
            new AnrLogCopier().copyAnrLog(traces.getAbsolutePath(), out.getAbsolutePath());
            prefs.edit().putLong("last_anr_copied", stamp).commit();
        }
    }
}
