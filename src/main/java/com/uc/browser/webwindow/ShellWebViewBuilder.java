package com.uc.browser.webwindow;

import android.content.Context;

import com.MelvaLor.Public.Interface.CoreFactory;
import com.uc.AppConfig;

/**
 * Builds the web views of the browser's windows, dialogs, background tasks and pop-ups: the
 * engine's web view once the engine is loaded, else a BrowserWebView, presented as a
 * ShellWebView.
 */
public final class ShellWebViewBuilder {
    private final Context context;

    public ShellWebViewBuilder(Context context) {
        this.context = context;
    }

    public final ShellWebView build() {
        if (AppConfig.sCoreLoaded) {
            return new CoreWebViewAdapter(CoreFactory.createWebView(this.context));
        }
        return new WebViewAdapter(new BrowserWebView(this.context));
    }

    /** Add-ons run in these views only once the web engine is loaded. */
    public static boolean isAddonSupported() {
        return AppConfig.sCoreLoaded;
    }
}
