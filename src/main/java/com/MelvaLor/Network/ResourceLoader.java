/*
 * Performs one blocking HTTP request per call and returns the whole body buffered in memory as a
 * response. request sets the method, the caller's headers and optionally the platform cookie
 * store's cookie, then writes a url-encoded form body for POST. It splits the Content-Type into
 * MIME type and charset and reads the body from the input or error stream. release marks the
 * loader so that later calls return null without touching the network.
 */
package com.MelvaLor.Network;

import android.content.Context;
import android.webkit.CookieManager;

import com.MelvaLor.Public.Interface.IWebResourceResponse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * Loads the requests of the network stack over HttpURLConnection. The form fields of postData (or
 * extraFormData) are sent url-encoded; cookies go along when bringCookies is set.
 */
public final class ResourceLoader {
    public static final int DEFAULT_PRIORITY = 0;

    final Context context;
    final int priority;
    /**
     * Taken at construction, which also refreshes the shared network type.
     */
    final NetworkInfoCore networkInfo = NetworkInfoCore.getInstance();
    Map fileMap;
    Map extraFormData;
    long contentLength;
    boolean bringCookies;
    private boolean released;

    public ResourceLoader(Context context, int priority) {
        this.context = context;
        this.priority = priority;
    }

    /** Loads the url now; null when the loader was released or the request failed. */
    IWebResourceResponse request(String url, String method, Map headers, Map postData, RequestTask task,
            int prefetchPriority, int requestType) throws IOException {
        if (released) {
            return null;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // A null method is sent as GET; other methods are upper-cased, so "post" is sent as
            // POST.
            connection.setRequestMethod(method != null ? method.toUpperCase() : "GET");
            if (headers != null) {
                for (Iterator it = headers.entrySet().iterator(); it.hasNext();) {
                    Map.Entry entry = (Map.Entry) it.next();
                    connection.setRequestProperty(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                }
            }
            if (bringCookies) {
                // The cookie comes from the platform's WebView cookie store and replaces any
                // Cookie header set from headers above.
                String cookie = CookieManager.getInstance().getCookie(url);
                if (cookie != null) {
                    connection.setRequestProperty("Cookie", cookie);
                }
            }
            // postData takes precedence over extraFormData, and a form is only written for POST;
            // other methods ignore it.
            Map form = postData != null ? postData : extraFormData;
            if ("POST".equalsIgnoreCase(method) && form != null) {
                byte[] body = encodeForm(form);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                // Fixed-length streaming sends the exact byte count as Content-Length without
                // buffering the body in the connection.
                connection.setFixedLengthStreamingMode(body.length);
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(body);
                } finally {
                    out.close();
                }
            }
            // Asking for a header makes the connection send the request and read the response
            // headers if it has not already.
            String mimeType = connection.getContentType();
            String encoding = null;
            if (mimeType != null && mimeType.contains(";")) {
                String params = mimeType.substring(mimeType.indexOf(';') + 1);
                int charsetAt = params.toLowerCase(Locale.US).indexOf("charset=");
                if (charsetAt >= 0) {
                    // For "text/html; charset=\"UTF-8\"; q=1", params is " charset=\"UTF-8\";
                    // q=1"; skipping the 8 characters of "charset=", cutting at ";", trimming and
                    // removing quotes gives UTF-8.
                    encoding = params.substring(charsetAt + 8).split(";")[0].trim().replace("\"", "");
                    if (encoding.length() == 0) {
                        encoding = null;
                    }
                }
                // Only the part before the first ';' is kept, trimmed, so the example gives
                // text/html; a value with no ';' stays as the server sent it, possibly null.
                mimeType = mimeType.substring(0, mimeType.indexOf(';')).trim();
            }
            // Statuses of 400 and above read the error stream, which may be null; the body is then
            // empty instead of an exception.
            InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            if (in != null) {
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    // Reading runs until end of stream, and the whole body is held in memory.
                    while ((n = in.read(buffer)) > 0) {
                        data.write(buffer, 0, n);
                    }
                } finally {
                    in.close();
                }
            }
            return new WebResourceResponseImpl(mimeType, encoding, new ByteArrayInputStream(data.toByteArray()));
        } finally {
            // disconnect runs even when writing or reading throws; the returned stream is a memory
            // copy, so it stays readable afterwards.
            connection.disconnect();
        }
    }

    private static byte[] encodeForm(Map form) throws UnsupportedEncodingException {
        StringBuilder body = new StringBuilder();
        for (Iterator it = form.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            if (body.length() > 0) {
                body.append('&');
            }
            // Keys and values are UTF-8 url-encoded and joined as key=value pairs with '&' in the
            // map's iteration order, so {a=1, b=x y} gives a=1&b=x+y.
            body.append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        return body.toString().getBytes("UTF-8");
    }

    void release() {
        // Later request calls return null, and the form and file maps are dropped.
        released = true;
        fileMap = null;
        extraFormData = null;
    }
}
