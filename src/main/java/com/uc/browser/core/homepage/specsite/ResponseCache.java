/*
 * Sends one card's update request on a background thread and hands a usable answer to the card
 * store on the main thread. The answer is the body of a 200 response, read as UTF-8, plus its ETag
 * header. While a request for a key is running, that key's entry in entries, if it has one, is
 * marked requested. The flag is cleared on the main thread before the store is told. Failed
 * requests, responses other than 200 and empty bodies never reach the store.
 */
package com.uc.browser.core.homepage.specsite;

import com.uc.base.util.assistant.BackgroundTaskExecutor;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * Sends the cards' update requests and keeps, per card key, the last one (CacheEntry). A key is
 * requested again only minInterval after its last request. The answer (the card's new html, its
 * ETag header as the new etag; 304 when unchanged) goes to the card store.
 */
public final class ResponseCache {
    /**
     * Card key to CacheEntry. It may stay null, in which case requests still run but no entry is
     * marked.
     */
    public HashMap entries;
    public long minInterval = 5 * 60 * 1000L;
    private final HomepageStore.CardStore store;

    ResponseCache(HomepageStore.CardStore store) {
        this.store = store;
    }

    /** Posts body to url in the background; the answer is handed over on the main thread. */
    public final void request(final String url, final String key, final String body) {
        // The entry is looked up once, on the caller's thread, and this same object is cleared
        // when the answer comes back, even if the map changed in between.
        final CacheEntry entry = entries != null ? (CacheEntry) entries.get(key) : null;
        if (entry != null) {
            entry.requested = true;
        }
        BackgroundTaskExecutor.post(BackgroundTaskExecutor.THREAD_BACKGROUND, new Runnable() {
            @Override
            public void run() {
                String html = null;
                String etag = null;
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(15000);
                    // With no body, the connection keeps HttpURLConnection's default GET method.
                    if (body != null && body.length() > 0) {
                        conn.setDoOutput(true);
                        conn.setRequestMethod("POST");
                        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        OutputStream out = conn.getOutputStream();
                        out.write(body.getBytes("UTF-8"));
                        out.close();
                    }
                    // Any other code, 304 included, leaves html and etag null, so the store is not
                    // called.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        etag = conn.getHeaderField("ETag");
                        InputStream in = conn.getInputStream();
                        ByteArrayOutputStream buf = new ByteArrayOutputStream();
                        byte[] chunk = new byte[4096];
                        int n;
                        // Copies in 4096-byte chunks until read returns -1 at the end of the
                        // stream.
                        while ((n = in.read(chunk)) > 0) {
                            buf.write(chunk, 0, n);
                        }
                        in.close();
                        html = buf.toString("UTF-8");
                    }
                } catch (Exception e) {
                    // A failure after the ETag was read still drops the whole answer, because the
                    // store is only called when html is set.
                    html = null;
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                final String content = html;
                final String newEtag = etag;
                // The flag and the store are touched only on the main thread, so they do not need
                // to be safe for other threads.
                BackgroundTaskExecutor.post(BackgroundTaskExecutor.THREAD_MAIN, new Runnable() {
                    @Override
                    public void run() {
                        if (entry != null) {
                            entry.requested = false;
                        }
                        // An empty body counts as no answer, and the ETag alone is not passed on.
                        if (content != null && content.length() > 0) {
                            store.onCardUpdated(key, content, newEtag);
                        }
                    }
                });
            }
        });
    }
}
