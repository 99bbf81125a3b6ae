/*
 * SmoothProgress calls these: pairs of interpolated values while it animates, then a finish call
 * at the end or on stop.
 */
package com.uc.browser.core.download;

public interface ProgressListener 
{
    void onFinished();
    void onProgress(long valueA, long valueB);
}
