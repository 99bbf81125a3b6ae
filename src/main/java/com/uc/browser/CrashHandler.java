package com.uc.browser;

import android.content.Context;

import com.MelvaLor.model.SettingFlags;
import com.uc.AppConfig;
import com.uc.base.system.app.AppContextHolder;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Writes a crash log for every uncaught exception, counts crashes during start-up, and hands the
 * logs on for upload once the user has accepted the licence.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    /** True in the browser's own process, false in the background services. */
    static boolean mainProcess;
    private static boolean initialized;
    /** The crash last written. */
    private static Throwable written;

    private final Context context;
    private final Thread.UncaughtExceptionHandler previous;

    public CrashHandler(Context context) {
        this.context = context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        this.previous = current instanceof CrashHandler ? ((CrashHandler) current).previous : current;
    }

    public static void init() {
        init(false);
    }

    public static void init(boolean inMainProcess) {
        mainProcess = inMainProcess;
        initialized = true;
    }

    /** Makes sure a CrashHandler is the default handler of this process. */
    public static void install() {
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(AppContextHolder.getContext()));
        }
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
        // A crash passes every handler of the chain (the download service's wraps the app's, and
        // install adds one over it); it is written, and so uploaded, once.
        if (ex != written) {
            written = ex;
            try {
                StringWriter trace = new StringWriter();
                ex.printStackTrace(new PrintWriter(trace));
                StringBuffer buf = new StringBuffer();
                buf.append("Thread: ").append(thread.getName()).append('\n');
                buf.append("Process: ").append(getUploadTarget()).append('\n');
                buf.append(trace.toString());
                CrashLogWriter.append(buf, "Java");
                // A crash before start-up finished is counted; the next start reports and resets it.
                if (AppConfig.starting && initialized) {
                    SettingFlags.increase("3d0fa1fa339bffb0cfaecf43618dc57a");
                }
            } catch (Throwable ignored) {
            }
        }
        // The platform's own handler ends the process. A host with none (a plain JVM, as under the
        // tests) ends only the thread, printing its trace, as that runtime does by default.
        if (this.previous != null) {
            this.previous.uncaughtException(thread, ex);
        } else {
            ex.printStackTrace();
        }
    }

    /** Uploads the waiting crash logs, but only once the licence has been accepted. */
    public static void checkCrash(boolean licenseAccepted) {
        if (licenseAccepted) {
            CrashLogFilesUploader.upload(AppContextHolder.getContext());
        }
    }

    /** Sends a report that was already written to the crash log (see CrashLogWriter). */
    public static void report(StringBuffer buf) {
        LogUploader.upload(buf.toString().getBytes(), "report_" + System.currentTimeMillis() + ".log",
                getUploadTarget());
    }

    public static void recordPatchFailure() {
        SettingFlags.increase("patch_fail_count");
    }

    /** The name the uploads of this process are filed under. */
    public static String getUploadTarget() {
        return mainProcess ? "browser" : "service";
    }
}
