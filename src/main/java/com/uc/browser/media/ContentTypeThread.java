/*
 * Probes a url on its own thread with one request, HEAD unless told otherwise and with 15-second
 * timeouts. The Content-Type header goes to the callback once the connection is closed. Unlike the
 * length probe, no cookie is sent.
 */
package com.uc.browser.media;

import com.uc.browser.media.callback.ContentInfoCallback;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks a url's server for its content type and tells the callback (null when it cannot be had).
 */
final class ContentTypeThread extends Thread {
    final MediaMessageHandler owner;
    final String method;
    final String url;
    final ContentInfoCallback callback;

    ContentTypeThread(MediaMessageHandler owner, String method, String url, ContentInfoCallback callback) {
        this.owner = owner;
        this.method = method;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        String type = null;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod(method != null ? method : "HEAD");
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.getResponseCode();
            // getContentType gives null when the server sends no Content-Type, so the callback
            // can't tell that apart from an I/O failure.
            type = conn.getContentType();
        } catch (IOException e) {
            type = null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        if (callback != null) {
            callback.onContentType(url, type);
        }
    }
}
