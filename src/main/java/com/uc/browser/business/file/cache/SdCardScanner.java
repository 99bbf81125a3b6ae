/*
 * Scans one root path for files. setCallback sets state 1, runs the media store query
 * synchronously on the calling thread, then starts a SDCardScan thread running SdCardScanTask.
 * state is volatile so the scan thread and the filter see a cancel that writes 0 from another
 * thread. ScanDoneTask sets it to 2 when the walk completes.
 */
package com.uc.browser.business.file.cache;

import android.content.Context;
import android.os.Handler;

import com.uc.browser.business.file.FilePathUtils;
import com.uc.browser.business.scan.model.ScanEntry;
import com.uc.framework.service.ServiceRegistry;

import java.util.List;

public final class SdCardScanner implements ScanControl {
    ScanListener listener;
    volatile int state = 0;
    String rootPath;
    ScanEntry cache;
    FileTaskQueueThread poster;
    List excludedPrefixes;
    Handler handler;

    public SdCardScanner(ScanEntry scanEntry, String rootPath, ScanListener scanListener, Handler handler, FileTaskQueueThread fileTaskQueueThread) {
        this.cache = scanEntry;
        this.rootPath = rootPath;
        this.listener = scanListener;
        this.handler = handler;
        this.poster = fileTaskQueueThread;
        this.excludedPrefixes = FilePathUtils.getExcludedPrefixes();
    }

    @Override
    public final void setCallback(ServiceRegistry serviceRegistry) {
        this.state = 1;
        List mediaPaths = new MediaStoreScanner(this.cache, this.listener).queryMediaPaths(serviceRegistry);
        Thread thread = new Thread(new SdCardScanTask(this, mediaPaths), "SDCardScan");
        // Priority 3 is below Thread.NORM_PRIORITY (5).
        thread.setPriority(3);
        thread.start();
    }

    @Override
    public final void start(Context context, ServiceRegistry serviceRegistry) {
    }

    @Override
    public final void cancel() {
        this.state = 0;
    }

    @Override
    public final int getStatus() {
        return this.state;
    }
}
