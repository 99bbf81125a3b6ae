package com.uc.browser.webwindow;

import android.webkit.DownloadListener;

import java.util.ArrayList;

/**
 * Hears the downloads a web view starts: the platform's form and the engine's fuller ones.
 */
public interface DownloadCallback extends DownloadListener {
    void onDownloadStartEx(String url, String userAgent, String contentDisposition, String mimeType, String referer,
            long contentLength, boolean fromUser, String fileName, int type, Object extra);

    /** urlChain: the redirects that led to url, the first requested url first. */
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength,
            boolean fromUser, boolean background, String referer, String fileName, ArrayList urlChain);
}
