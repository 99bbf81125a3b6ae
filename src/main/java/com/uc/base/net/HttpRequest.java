/*
 * Carries all a client needs for one request; the fields are package-visible so HttpTask reads
 * them directly, and the method starts as GET.
 */
package com.uc.base.net;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One HTTP request: URL, method, headers and body.
 */
public final class HttpRequest {
    public final String url;
    String method = "GET";
    /**
     * Kept in insertion order, so headers go out in the order they were added; a second value for
     * the same name replaces the first.
     */
    final LinkedHashMap<String, String> headers = new LinkedHashMap<String, String>();
    byte[] body;

    public HttpRequest(String url) {
        this.url = url;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setAcceptEncoding(String encoding) {
        headers.put("Accept-Encoding", encoding);
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    public String getMethod() {
        return method;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public byte[] getBody() {
        return body;
    }
}
