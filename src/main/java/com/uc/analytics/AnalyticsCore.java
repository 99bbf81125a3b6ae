package com.uc.analytics;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;

import com.uc.analytics.wa.WaCoreCallback;
import com.uc.analytics.wa.WaUploader;

import java.io.File;

/**
 * The analytics core: a worker thread that uploads the cached reports and tells its callback when
 * it is ready.
 */
public final class AnalyticsCore {
    public Context context;
    public WaCoreCallback callback;
    public WaUploader uploader;
    public HandlerThread workerThread;
    public Handler workerHandler;
    public volatile boolean ready;

    /** Runs the task on the worker thread, or at once when there is none yet. */
    public void post(Runnable task) {
        if (workerHandler != null) {
            workerHandler.post(task);
        } else {
            task.run();
        }
    }

    /**
     * Uploads the cached reports when the settings allow it: the switch on, a server set, and a
     * network that may be used.
     */
    public void upload() {
        post(new Runnable() {
            @Override
            public void run() {
                AnalyticsSettings settings = AnalyticsSettings.getInstance();
                if (uploader == null || !settings.isUploadOn() || !networkAllowed(settings)) {
                    return;
                }
                String path = settings.getCachePath();
                if (path == null || path.length() == 0) {
                    return;
                }
                int sent = uploader.uploadDir(new File(path), settings.get("server_address"));
                if (sent > 0) {
                    settings.nextVersion();
                    if (callback != null) {
                        callback.onUploaded(sent);
                    }
                }
            }
        });
    }

    private boolean networkAllowed(AnalyticsSettings settings) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return false;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI || settings.isMobileUploadAllowed();
    }
}
