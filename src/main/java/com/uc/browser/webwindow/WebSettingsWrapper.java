package com.uc.browser.webwindow;

import android.webkit.WebSettings;

/**
 * The settings of a platform web view, as ShellWebView.getSettings hands them out.
 */
public final class WebSettingsWrapper {
    final WebSettings settings;

    public WebSettingsWrapper(WebSettings settings) {
        this.settings = settings;
    }
}
