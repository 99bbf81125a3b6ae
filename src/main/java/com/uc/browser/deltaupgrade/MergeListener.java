package com.uc.browser.deltaupgrade;

/**
 * Told when a delta patch has been applied: code 0 on success, else the reason it failed (1: an
 * exception, 2: no source file, 10: no base file, others from the patcher); resultPath is null
 * after an exception.
 */
public interface MergeListener {
    void onMergeResult(int code, String sourcePath, String resultPath);
}
