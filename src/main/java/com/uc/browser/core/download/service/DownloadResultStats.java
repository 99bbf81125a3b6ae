package com.uc.browser.core.download.service;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** Counts the download results recorded since the last upload of the statistics. */
public final class DownloadResultStats {
    public static DownloadResultStats instance;

    public int resultCount;
    /** Seconds, as SystemUtil.getSystemTimeSeconds gives them. */
    public int lastUploadTime;
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
}
