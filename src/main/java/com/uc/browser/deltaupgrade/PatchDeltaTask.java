/*
 * Runs one native delta merge on the owner's worker thread and reports how it went. It picks the
 * temp file over the source when one exists, calls nativePatchDelta and times it. It sends the
 * time to the owner's handler and also records its own time bucket, then removes the temp folders
 * and tells the listener. The finally block keeps the owner's task count, records success or
 * failure stats, and once no task is left deletes the merge log and clears the flag set before
 * patching.
 */
package com.uc.browser.deltaupgrade;

import android.os.Message;

import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.StatsModel;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.file.FileUtil;
import com.uc.browser.CrashHandler;

import java.io.File;

public final class PatchDeltaTask implements Runnable {
    final UcdMergeService owner;
    private String sourcePath;
    private String basePath;
    private String resultPath;
    private String tempPath;
    private String patchOptions;

    public PatchDeltaTask(UcdMergeService ucdMergeService, String sourcePath, String basePath, String resultPath, String tempPath, String patchOptions) {
        this.owner = ucdMergeService;
        new StringBuilder("PatchDeltaHandler in thread: ").append(Thread.currentThread().getId());
        // Null paths become "" so the File constructors in run never receive null; patchOptions
        // may stay null.
        this.sourcePath = sourcePath != null ? sourcePath : "";
        this.basePath = basePath != null ? basePath : "";
        this.resultPath = resultPath != null ? resultPath : "";
        this.tempPath = tempPath != null ? tempPath : "";
        this.patchOptions = patchOptions;
    }

    @Override
    public final void run() {
        // Starts as failure (1), so a throw before the patch is counted as a failure in finally.
        int code = 1;
        new StringBuilder("PatchDeltaHandler call run in thread: ").append(Thread.currentThread().getId());
        // Sets Thread.MAX_PRIORITY on the executor's thread; the setting stays for later tasks on
        // that thread.
        Thread.currentThread().setPriority(10);
        // Incremented here and decremented in finally, so the finally block can tell when the last
        // task has ended.
        this.owner.runningTasks++;
        try {
            File sourceFile = new File(this.sourcePath);
            File baseFile = new File(this.basePath);
            File resultFile = new File(this.resultPath);
            File tempFile = new File(this.tempPath);
            // Any old result is deleted before merging so stale output is not left behind.
            if (resultFile.exists()) {
                resultFile.delete();
            }
            // When a temp file exists it becomes the input, but the listener is still given the
            // original sourcePath.
            if (tempFile.exists()) {
                sourceFile = tempFile;
            }
            SettingFlags.setFlag("FA87B044BA2EE9A8B54DC5FE306307A4", true);
            // The result code is 2 when the input is missing, 10 when the base is missing, and
            // otherwise whatever the native patch returns.
            if (!sourceFile.exists()) {
                code = 2;
            } else if (baseFile.exists()) {
                long startTime = System.currentTimeMillis();
                code = this.owner.nativePatchDelta(sourceFile.getAbsolutePath(), this.basePath, this.resultPath, this.patchOptions);
                // Integer division, so 5999 ms counts as 5 seconds.
                long elapsedSeconds = (System.currentTimeMillis() - startTime) / 1000;
                Message message = Message.obtain();
                message.what = 1;
                message.arg1 = code;
                message.arg2 = (int) elapsedSeconds;
                // MergeStatsHandler receives this as what 1 with the code and the seconds.
                this.owner.handler.sendMessage(message);
                // These buckets include their upper bound: 5 seconds goes to "uiu06", 6 to
                // "uiu07", 25 to "uiu10".
                if (elapsedSeconds >= 0 && elapsedSeconds <= 5) {
                    StatsModel.addCustomStats("uiu06");
                } else if (elapsedSeconds > 5 && elapsedSeconds <= 10) {
                    StatsModel.addCustomStats("uiu07");
                } else if (elapsedSeconds > 10 && elapsedSeconds <= 15) {
                    StatsModel.addCustomStats("uiu08");
                } else if (elapsedSeconds > 15 && elapsedSeconds <= 20) {
                    StatsModel.addCustomStats("uiu09");
                } else if (elapsedSeconds > 20 && elapsedSeconds <= 30) {
                    StatsModel.addCustomStats("uiu10");
                } else if (elapsedSeconds > 30 && elapsedSeconds <= 40) {
                    StatsModel.addCustomStats("uiu11");
                } else if (elapsedSeconds > 40 && elapsedSeconds <= 50) {
                    StatsModel.addCustomStats("uiu12");
                } else if (elapsedSeconds > 50 && elapsedSeconds <= 60) {
                    StatsModel.addCustomStats("uiu13");
                } else if (elapsedSeconds > 60) {
                    StatsModel.addCustomStats("uiu14");
                }
            } else {
                code = 10;
            }
            File parentFile = sourceFile.getParentFile();
            if (parentFile != null) {
                // Removes the "tmp" folder next to the input file.
                FileUtil.deleteRecursively(new File(parentFile.getAbsolutePath() + "/tmp"));
            }
            if (tempFile.exists()) {
                tempFile.delete();
                // When the temp file was used, its whole parent directory is removed as well.
                parentFile = tempFile.getParentFile();
                if (parentFile != null) {
                    FileUtil.deleteRecursively(parentFile);
                }
            }
            if (this.owner.listener != null) {
                this.owner.listener.onMergeResult(code, this.sourcePath, this.resultPath);
            }
        } catch (Throwable e) {
            // On any throwable the listener gets 1 and a null result path. The code itself is not
            // changed, so finally records the value it held at the moment of the throw.
            ErrorReporter.reportException();
            if (this.owner.listener != null) {
                this.owner.listener.onMergeResult(1, this.sourcePath, null);
            }
        } finally {
            this.owner.runningTasks--;
            // Every nonzero code is recorded as a patch failure.
            if (code != 0) {
                CrashHandler.recordPatchFailure();
            }
            if (code != 0) {
                StatsModel.addCustomStats("uiu02");
            } else {
                StatsModel.addCustomStats("uiu01");
            }
            // The stat name is looked up in the owner's map by the final code.
            StatsModel.addCustomStats((String) this.owner.statsNames.get(Integer.valueOf(code)));
            // Only after the last running task has finished are the log deleted and the flag
            // cleared.
            if (this.owner.runningTasks == 0) {
                File logFile = new File(this.owner.logPath);
                if (logFile.exists()) {
                    logFile.delete();
                }
                SettingFlags.setFlag("FA87B044BA2EE9A8B54DC5FE306307A4", false);
            }
        }
    }
}
