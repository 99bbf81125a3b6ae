/*
 * Formats the picked timestamp as text and writes it into the current window's web view; it does
 * nothing when there is no window or no web view.
 */
package com.uc.browser.webwindow;

import com.uc.framework.ui.widget.datetime.TimestampListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Puts the date and time the user picked into the page's focused date field
 * ("yyyy-MM-ddTHH:mm", GMT).
 */
final class DateTimeCallback implements TimestampListener {
    final WebWindowControllerImpl controller;

    DateTimeCallback(WebWindowControllerImpl controller) {
        this.controller = controller;
    }

    @Override
    public final void onTimestampSet(long millis) {
        // The window is looked up when the time is set, not when the picker opened.
        BrowserWindow window = this.controller.currentWebWindow();
        if (window == null || window.webView == null) {
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH);
        // With GMT, millis 0 formats as 1970-01-01T00:00, whatever the device's own zone is.
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        window.webView.setInputText(format.format(new Date(millis)));
    }
}
