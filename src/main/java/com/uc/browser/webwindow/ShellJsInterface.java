package com.uc.browser.webwindow;

import android.webkit.JavascriptInterface;

/**
 * The object a shell web view gives its pages ("UCShellJava"): a page calls
 * UCShellJava.call(method, owner, args, callback), with args as an array of strings.
 */
public final class ShellJsInterface {
    private final ShellCallback callback;

    public ShellJsInterface(ShellCallback callback) {
        this.callback = callback;
    }

    @JavascriptInterface
    public final String call(String method, String owner, String[] args, String callbackName) {
        String result = this.callback.onShellCall(method, owner, args != null ? args : new String[0], callbackName);
        return result != null ? result : "";
    }
}
