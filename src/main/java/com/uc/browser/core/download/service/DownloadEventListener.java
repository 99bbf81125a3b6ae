/*
 * Receives download events as an integer code plus a payload object.
 */
package com.uc.browser.core.download.service;

public interface DownloadEventListener {
    void onEvent(int i, Object obj);
}
