package com.uc.browser.webwindow;

/**
 * Work a page gets once it has loaded (scripts to inject, hooks): queued with
 * ShellWebView.addTask and run when the page has finished.
 */
interface PageTask {
    void run(ShellWebView page);
}
