/*
 * Localized download texts carried in a Bundle. saveTextsToBundle reads each key's string from
 * ThemeResources by its code into a SparseArray, wraps the array as a Parcelable and stores it
 * under the given key. restoreTextsFromBundle reads that wrapper back and caches each string in
 * its enum constant. getText then serves the cached string.
 */
package com.uc.browser.core.download.service;

import android.os.Bundle;
import android.util.SparseArray;

import com.uc.base.util.assistant.UCAssert;
import com.uc.framework.theme.ThemeResources;

public enum DownloadTextKey {
    Downloading(1204),
    SecondLeft(1205),
    MinuteLeft(1206),
    HourLeft(1207),
    DayLeft(1208),
    MoreDayLeft(1209),
    Success(1211),
    Fail(1212),
    Pause(1210),
    ConnectingTimes(1213),
    FailWithRetryTimes(1214),
    NoConnectTrying(1215),
    ResumeDownload(1216),
    MsgFilesizeDefault(1180),
    VideoClickPreviewTips(499),
    VideoNotificationDownloading(1923),
    VideoNotificationWaiting(1924),
    VideoNotificationDownloadComplete(1925),
    StatusRetrying(423),
    StatusBoosting(2388),
    StatusNoNetwork(1911),
    StatusNoSpace(2387),
    StatusWaitingProxy(1913),
    PauseToastNoSpace(2439),
    SpaceCheckingRequest(501),
    CompleteSavedTime(2389),
    DownloadErrorTipLinkExpired(2687),
    DownloadErrorTipServerProblem(2688),
    DownloadErrorTipNetworkError(2689);
    
    /**
     * The resource id looked up in ThemeResources; it is also the key in the SparseArray.
     */
    private int code;
    /**
     * Set only by restoreTextsFromBundle and null until then.
     */
    private String text;

    private DownloadTextKey(int i) {
        this.code = i;
    }

    /**
     * Before any restore, or when the code was missing from the restored array, this caches and
     * returns an empty string, so callers never get null.
     */
    public final String getText() {
        if (this.text == null) {
            this.text = "";
        }
        return this.text;
    }

    public static void saveTextsToBundle(Bundle bundle, String key) {
        // The array is sized to the number of keys. A missing resource is asserted and stored as
        // an empty string, so every code gets an entry.
        SparseArray sparseArray = new SparseArray(values().length);
        for (DownloadTextKey downloadTextKey : values()) {
            String e = ThemeResources.getString(downloadTextKey.code);
            UCAssert.mustNotNull(e);
            if (e == null) {
                e = "";
            }
            sparseArray.put(downloadTextKey.code, e);
        }
        bundle.putParcelable(key, new DownloadServiceConstant.SparseArrayWrapper(sparseArray));
    }

    public static void restoreTextsFromBundle(Bundle bundle, String key) {
        // The class loader must be set before getParcelable; otherwise the Bundle cannot recreate
        // the wrapper class when it unparcels.
        bundle.setClassLoader(DownloadServiceConstant.SparseArrayWrapper.class.getClassLoader());
        // The bundle must hold a wrapper under key, as saveTextsToBundle writes it.
        SparseArray sparseArray = ((DownloadServiceConstant.SparseArrayWrapper) bundle.getParcelable(key)).sparseArray;
        for (DownloadTextKey downloadTextKey : values()) {
            // A code absent from the array leaves text null, which getText later turns into an
            // empty string.
            downloadTextKey.text = (String) sparseArray.get(downloadTextKey.code);
        }
    }
}
