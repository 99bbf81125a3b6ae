package com.uc.browser.webwindow;

/**
 * Answers the calls a page makes to the browser shell through ShellJsInterface.
 */
public interface ShellCallback {
    /** The result handed back to the page (may be empty). */
    String onShellCall(String method, String owner, String[] args, String callback);
}
