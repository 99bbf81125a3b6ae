/*
 * Collects long performance-monitor log entries and uploads them as one log file when the app is
 * about to exit, or when an APP_ACTIVE event carries false. The constructor subscribes to three
 * notifications. BEFORE_EXIT runs NotifyUploadTask on a new thread and blocks up to five seconds
 * on the shared lock until that task signals it; the APP_ACTIVE path hands an UploadTask to a
 * background executor. Both tasks call reportAnr, which empties the buffer each time it passes the
 * upload check.
 */
package com.uc.base.util.stats;

import android.content.Context;
import android.os.Build;

import com.uc.base.system.SystemUtil;
import com.uc.base.system.NetworkUtil;
import com.uc.base.util.device.DeviceInfo;
import com.uc.base.util.device.ScreenMetrics;
import com.uc.base.util.text.StringUtil;
import com.uc.base.util.assistant.BackgroundTaskExecutor;
import com.uc.base.util.temp.TempPreferences;
import com.uc.browser.CrashHandler;
import com.uc.browser.LogUploader;
import com.uc.framework.NotificationIds;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationObserver;
import com.uc.perf.LogListener;

import java.util.Date;

final class AnrReporter implements LogListener, NotificationObserver  {

    /**
     * Holds entries until reportAnr copies and clears it; StringBuffer synchronizes each single
     * append.
     */
    private StringBuffer logBuffer = new StringBuffer();
    Object lock = new Object();
    /**
     * The thread that constructed the reporter; NotifyUploadTask interrupts it after uploading.
     */
    Thread thread = Thread.currentThread();
    Context context;

    public AnrReporter(Context context) {
        this.context = context;
        NotificationCenter.getInstance().register(this, NotificationIds.BEFORE_EXIT);
        NotificationCenter.getInstance().register(this, NotificationIds.APP_FOREGROUND);
        NotificationCenter.getInstance().register(this, NotificationIds.APP_ACTIVE);
    }

    @Override
    public final void onLog(String log) {
        // Null entries and entries of 100 characters or fewer are dropped. Each kept entry is
        // followed by a separator line.
        if (log != null && log.length() > 100) {
            logBuffer.append(log);
            logBuffer.append("<><><><><><><><><><><><><><><><><><><><><><><><>\n");
        }
    }

    @Override
    public final void notify(NotificationEvent event) {
        if (event.id == NotificationIds.BEFORE_EXIT) {
            new Thread(new NotifyUploadTask(this)).start();

            // give the upload up to five seconds before going on
            try {
                synchronized(lock) {
                    // The timed wait returns early when NotifyUploadTask calls notify, and the
                    // empty catch also absorbs the interrupt that task sends.
                    lock.wait(5000);
                }
            } catch(Throwable t) {
            }
        } else if (event.id == NotificationIds.APP_ACTIVE) {
            if (!(Boolean)event.data) {
                BackgroundTaskExecutor.execute(new UploadTask(this));
            }
        } else {
            byte foregroundEventId = NotificationIds.APP_FOREGROUND;
        }
    }

    public final void reportAnr() {
        boolean isAnr = false;
        try {
            isAnr = NetworkUtil.isUploadAllowed();
        } catch(Throwable t) {
        }
        if (isAnr) {
            // The counter rises on every permitted report, even when the buffer turns out too
            // short to upload.
            TempPreferences.putLong("anr_count", TempPreferences.getLong("anr_count", 0L) + 1);
            byte[] data = logBuffer.toString().getBytes();
            // The buffer is cleared before the size check, so fewer than 100 bytes of collected
            // logs are discarded rather than kept for a later attempt.
            logBuffer.delete(0, logBuffer.length());
            if (data.length >= 100) {
                String from = CrashHandler.getUploadTarget();
                String model = sanitize(Build.MODEL);
                DeviceInfo.getInstance();
                String version = sanitize(DeviceInfo.getVersion());
                String resolution = sanitize(ScreenMetrics.getResolution());
                String dt = SystemUtil.createDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()));
                String vendor = sanitize(ScreenMetrics.getVendor());

                // Fields are joined with underscores, so sanitize turns underscores inside values
                // into dashes, and spaces become dashes after joining; a model "Pixel 7" appears
                // as "Pixel-7".
                LogUploader.upload(data, (
                        "ExampleApp_10.4.1.565(150430103818)_" +
                        model + "_" +
                        version + "_" +
                        resolution + "_" +
                        dt + "_" +
                        vendor + "_" +
                        "smooth.log").replace(" ", "-"), from);
            }
        }
    }

    /**
     * Values that StringUtil.isEmpty accepts become the text "null", so each field keeps its place
     * in the file name.
     */
    private static String sanitize(String value) {
        if (StringUtil.isEmpty(value)) {
            return "null";
        }
        return value.replace("_", "-");
    }
}
