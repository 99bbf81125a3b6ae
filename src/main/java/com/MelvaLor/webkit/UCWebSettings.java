/*
 * Wraps a platform WebSettings and forwards each getter and setter, for JavaScript and the user
 * agent, to it unchanged, keeping no state of its own.
 */
package com.MelvaLor.webkit;

import android.webkit.WebSettings;

import com.MelvaLor.Public.Interface.IUCWebSettings;

/**
 * The settings of one web view, kept by the view that renders it.
 */
public class UCWebSettings implements IUCWebSettings {
    /**
     * Owned by the view; since every call goes straight to it, a change shows at once in that
     * view's settings.
     */
    private final WebSettings settings;

    public UCWebSettings(WebSettings settings) {
        this.settings = settings;
    }

    @Override
    public void setJavaScriptEnabled(boolean enabled) {
        settings.setJavaScriptEnabled(enabled);
    }

    @Override
    public boolean getJavaScriptEnabled() {
        return settings.getJavaScriptEnabled();
    }

    @Override
    public void setUserAgentString(String userAgent) {
        settings.setUserAgentString(userAgent);
    }

    @Override
    public String getUserAgentString() {
        return settings.getUserAgentString();
    }
}
