/*
 * Runs one blocking request on its own thread and hands the Content-Length header to the callback.
 * A missing header, a value that isn't a number and an I/O failure all end as -1. The callback
 * runs once per run, after the connection is closed.
 */
package com.uc.browser.media;

import com.uc.browser.media.callback.ContentInfoCallback;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks a url's server, with the page's cookie, for its content length and tells the callback (-1
 * when it cannot be had).
 */
final class ContentLengthThread extends Thread {
    final MediaMessageHandler owner;
    final String cookie;
    final String method;
    final String url;
    final ContentInfoCallback callback;

    ContentLengthThread(MediaMessageHandler owner, String cookie, String method, String url, ContentInfoCallback callback) {
        this.owner = owner;
        this.cookie = cookie;
        this.method = method;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        long length = -1;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // A null method falls back to HEAD, so only the headers are asked for.
            conn.setRequestMethod(method != null ? method : "HEAD");
            if (cookie != null) {
                conn.setRequestProperty("Cookie", cookie);
            }
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            // getResponseCode sends the request and waits for the reply, so the header is read
            // only after that.
            conn.getResponseCode();
            String value = conn.getHeaderField("Content-Length");
            // Trimmed so padding doesn't throw: " 1024" gives 1024, while "abc" throws
            // NumberFormatException and becomes -1.
            length = value == null ? -1 : Long.parseLong(value.trim());
        } catch (IOException e) {
            length = -1;
        } catch (NumberFormatException e) {
            length = -1;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        // Called after disconnect in finally, so the callback never runs with the connection still
        // open.
        if (callback != null) {
            callback.onContentLength(url, length);
        }
    }
}
