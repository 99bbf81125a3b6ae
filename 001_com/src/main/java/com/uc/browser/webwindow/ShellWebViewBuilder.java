package com.uc.browser.webwindow;

import android.content.Context;

import com.uc.AppConfig;

/**
 * Builds the plain web views the browser uses outside its windows (dialogs, background tasks,
 * pop-ups): a BrowserWebView presented as a DialogCallback.
 */
public final class ShellWebViewBuilder {
    private final Context context;

    public ShellWebViewBuilder(Context context) {
        this.context = context;
    }

    public final DialogCallback build() {
        return new WebViewAdapter(new BrowserWebView(this.context));
    }

    /** Add-ons run in these views only once the web engine is loaded. */
    public static boolean isAddonSupported() {
        return AppConfig.sCoreLoaded;
    }
}
