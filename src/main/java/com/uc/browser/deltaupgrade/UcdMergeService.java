package com.uc.browser.deltaupgrade;

import android.os.Handler;

import com.uc.GlobalConst;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UcdMergeService {
    /**
     * Maps result codes to the stats keys recorded when each patch finishes.
     */
    Map statsNames = new MergeStatNames(this);
    public MergeListener listener = null;
    int runningTasks = 0;
    Handler handler = new MergeStatsHandler(this, getClass().getName() + "118");
    /**
     * A single worker thread, so tasks submitted here run one at a time.
     */
    public ExecutorService executor = Executors.newFixedThreadPool(1);
    String logPath = GlobalConst.gDataDir + "/UCMobile/merge.log";

    public UcdMergeService() {
        // The native side learns the log path before any patch runs. PatchDeltaTask deletes this
        // log once no task is running.
        nativeSetLogPath(logPath);
    }

    /**
     * Merges the delta at deltaPath with the package at basePath into resultPath, on the worker; the
     * listener hears the result. False, and nothing runs, when the file is not a delta.
     */
    public final boolean merge(String deltaPath, String basePath, String resultPath) {
        if (!nativeVerifyMagic(deltaPath)) {
            return false;
        }
        executor.execute(new PatchDeltaTask(this, deltaPath, basePath, resultPath, "", null));
        return true;
    }

    private native boolean nativeVerifyMagic(String deltaPath);

    private native void nativeSetLogPath(String logPath);

    final native int nativePatchDelta(String sourcePath, String basePath, String resultPath, String patchOptions);
}
