package com.uc.browser.webwindow;

/**
 * A request of a page that waits for the browser's answer, e.g. a file to upload: the answer is
 * given once through onResult, with 0 and the result (the Uri of the chosen file's path, as
 * Uri.parse(path) gives it) or -1 and null.
 */
public interface LoadRequest {
    void onResult(int code, Object result);

    /** True when the page also accepts a file from the network disk. */
    boolean supportsNetDisk();
}
