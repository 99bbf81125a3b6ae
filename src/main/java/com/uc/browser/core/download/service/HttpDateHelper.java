/*
 * Holds a formatter for HTTP-style dates, with English day and month names and a GMT zone,
 * together with the SDK version read at construction.
 */
package com.uc.browser.core.download.service;

import com.uc.base.system.SystemUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public final class HttpDateHelper {
    public static HttpDateHelper instance;
    public int sdkVersion = 0;
    public int counter = 0;
    public final DateFormat dateFormat;

    public HttpDateHelper() {
        this.sdkVersion = SystemUtil.getSdkVersion();
        this.dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH);
        // Fixing the zone to GMT makes the z field print GMT whatever the device's own zone is.
        this.dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
    }
}
