/*
 * Decides whether Apache HttpClient sends a push server request again after an IOException; every
 * client from FacebookPushManager.createHttpClient shares one instance.
 */
package com.MelvaLor.facebook;

import java.io.IOException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpRequest;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.HttpContext;

import com.uc.base.util.assistant.ErrorReporter;

final class PushRetryHandler implements HttpRequestRetryHandler {
    final FacebookPushManager owner;

    PushRetryHandler(FacebookPushManager owner) {
        super();
        this.owner = owner;
    }

    public final boolean retryRequest(IOException exception, int executionCount, HttpContext context) {
        boolean retry;
        // executionCount counts the executions already made, so a request runs at most three
        // times; this check comes first, so even NoHttpResponseException is capped.
        if (executionCount >= 3) {
            retry = false;
        } else if (exception instanceof NoHttpResponseException) {
            retry = true;
        } else if (exception instanceof UnknownHostException) {
            // Unknown hosts and failed TLS handshakes are never retried.
            retry = false;
        } else if (exception instanceof SSLHandshakeException) {
            retry = false;
        } else {
            // Only requests without a body are retried.
            try {
                // GET requests are retried, while a POST such as the non-user token request is
                // not.
                HttpRequest request = (HttpRequest) context.getAttribute("http.request");
                if (!(request instanceof HttpEntityEnclosingRequest)) {
                    return true;
                }
            } catch (Exception attributeError) {
                // If reading the request attribute throws, the error is reported and the request
                // is not retried.
                ErrorReporter.reportError();
            }

            retry = false;
        }

        return retry;
    }
}
