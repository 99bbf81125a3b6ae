/*
 * Runs an HttpRequest with HttpURLConnection, either on a new thread through sendRequest or on the
 * caller's thread through execute, and reports each step to one NetRequestListener. Redirects are
 * followed by hand, each on a fresh connection. A status of 400 or more ends in onError; otherwise
 * the whole body is read into memory.
 */
package com.uc.base.net;

import com.uc.base.net.io.ContentLengthInputStream;
import com.uc.base.net.model.NetResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * Sends requests on a thread of their own and tells the listener each step: headers, redirect,
 * body (a gzip body is unpacked), error, end.
 */
public final class HttpTask extends HttpClientBase {
    public static final int ERROR_IO = -1;
    public static final int ERROR_STATUS = -2;
    private static final int MAX_REDIRECTS = 5;

    private final NetRequestListener listener;

    public HttpTask(NetRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void sendRequest(final HttpRequest request) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                execute(request);
            }
        }, "HttpTask").start();
    }

    /** Sends the request on this thread. */
    public void execute(HttpRequest request) {
        String url = request.url;
        try {
            // hop runs from 0 to MAX_REDIRECTS, so there are six requests at most: the first one
            // plus five redirects.
            for (int hop = 0; hop <= MAX_REDIRECTS; hop++) {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                try {
                    // Automatic redirects are off, so every redirect passes through onRedirect and
                    // the listener can stop it.
                    conn.setInstanceFollowRedirects(false);
                    conn.setConnectTimeout(connectionTimeout);
                    conn.setReadTimeout(readTimeout);
                    conn.setRequestMethod(request.method);
                    for (Map.Entry<String, String> header : request.headers.entrySet()) {
                        conn.setRequestProperty(header.getKey(), header.getValue());
                    }
                    if (request.body != null) {
                        conn.setDoOutput(true);
                        OutputStream out = conn.getOutputStream();
                        out.write(request.body);
                        out.close();
                    }
                    int code = conn.getResponseCode();
                    String location = conn.getHeaderField("Location");
                    if (code >= 300 && code < 400 && location != null) {
                        String next = new URL(new URL(url), location).toString();
                        if (listener.onRedirect(next)) {
                            listener.onFinished();
                            return;
                        }
                        url = next;
                        continue;
                    }
                    listener.onHeaderReceived(new NetResponse(code, conn.getHeaderFields()));
                    // Headers are reported even for an error status, before onError.
                    if (code >= 400) {
                        listener.onError(ERROR_STATUS, String.valueOf(code));
                        listener.onFinished();
                        return;
                    }
                    InputStream in = conn.getInputStream();
                    // Only a gzip Content-Encoding is unpacked; the count then covers unpacked
                    // bytes, while contentLength stays the header's packed length.
                    if ("gzip".equalsIgnoreCase(conn.getContentEncoding())) {
                        in = new GZIPInputStream(in);
                    }
                    ContentLengthInputStream stream = new ContentLengthInputStream(in, conn.getContentLength());
                    listener.onStreamReceived(stream);
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int n;
                    // Whatever the listener consumed from the stream in onStreamReceived is
                    // missing from the bytes handed to onBodyReceived.
                    while ((n = stream.read(buffer)) > 0) {
                        body.write(buffer, 0, n);
                    }
                    stream.close();
                    byte[] bytes = body.toByteArray();
                    listener.onBodyReceived(bytes, bytes.length);
                    listener.onFinished();
                    return;
                } finally {
                    // Runs on every way out of a hop, including continue and return, so each
                    // connection is released.
                    conn.disconnect();
                }
            }
            listener.onError(ERROR_STATUS, "too many redirects");
        } catch (IOException e) {
            listener.onError(ERROR_IO, e.toString());
        }
        // Reached after the redirect limit or an IOException, so onFinished follows onError on
        // both paths; each earlier return calls it on its own.
        listener.onFinished();
    }
}
