/*
 * Holds the connection and read timeouts in milliseconds (15 s and 30 s until set) for subclasses,
 * builds requests and leaves sending to them.
 */
package com.uc.base.net;

/**
 * An HTTP client: makes requests and sends them.
 */
public abstract class HttpClientBase {
    protected int connectionTimeout = 15000;
    protected int readTimeout = 30000;

    public void setConnectionTimeout(int millis) {
        connectionTimeout = millis;
    }

    public void setReadTimeout(int millis) {
        readTimeout = millis;
    }

    public HttpRequest createRequest(String url) {
        return new HttpRequest(url);
    }

    public abstract void sendRequest(HttpRequest request);
}
