/*
 * Resolves a media source with a single HTTP GET on the resolver's worker thread, following
 * redirects through a RedirectTracker. On a 200 response the current URI of the source becomes the
 * last redirect target, or the source URI when there was none, and the response cookies are stored
 * for that URI. Any other status or exception is reported as a failure. An exception thrown after
 * stop() aborted the request counts as a cancel, so no callback is made.
 */
package com.MelvaLor.media;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

final class HttpUriResolver extends AbstractUriResolver {
    private HttpUriResolver(ResolveCallback listener, MediaSource ms) {
        super(listener, ms);
    }

    public static HttpUriResolver create(ResolveCallback listener, MediaSource ms) {
        return new HttpUriResolver(listener, ms);
    }

    @Override
    public final void run() {
        new StringBuilder("try to resolve ").append(this.source.sourceUri);
        boolean succ = false;
        boolean isCancel = false;
        String err = null;
        // Installed as the client's redirect handler; its redirectedUri is read after execute() to
        // find where the request ended up.
        RedirectTracker redirectTracker = new RedirectTracker(this, (byte) 0);
        // Reset first so the catch block does not test a request left over from an earlier run.
        this.request = null;
        try {
            this.request = new HttpGet(UriUtils.toRequestUri(this.source.sourceUri));
            DefaultHttpClient client = new DefaultHttpClient();
            client.setRedirectHandler(redirectTracker);
            if (this.source.getCookies() != null && this.source.getCookies().length() > 0) {
                this.request.setHeader("Cookie", this.source.getCookies());
            }
            this.request.setHeader("User-Agent", this.source.userAgent);
            HttpParams param = this.request.getParams();
            // Ten-second connect timeout, given in milliseconds.
            HttpConnectionParams.setConnectionTimeout(param, 10000);
            HttpConnectionParams.setSocketBufferSize(param, 1024);
            HttpResponse response = client.execute(this.request);
            int errcode = response.getStatusLine().getStatusCode();
            this.source.setHttpStatusCode(errcode);
            // readContentType checks the status itself, so only a 200 updates videoType.
            readContentType(response);
            if (errcode != 200) {
                err = "connect error, http response status code: " + response.getStatusLine().getStatusCode();
            } else {
                succ = true;
                // Use the final redirect target when there was one
                if (redirectTracker.redirectedUri != null) {
                    this.source.setUri(redirectTracker.redirectedUri.toString());
                } else {
                    this.source.setUri(this.source.sourceUri);
                }
                syncCookies(response, this.source.currentUri.toString());
            }
        } catch (Throwable e) {
            // stop() aborts the request from another thread; an aborted request marks the failure
            // as a cancel, which suppresses the callback but still records the exception text.
            isCancel = this.request != null && this.request.isAborted();
            if (!isCancel) {
                err = "http request failure: " + e;
            }
            this.source.appendExceptionStatus(e.toString());
        } finally {
            if (this.request != null) {
                // Aborting in finally releases the connection on every path, including success.
                this.request.abort();
            }
        }
        if (!isCancel) {
            if (succ) {
                new StringBuilder("Uri resolve done: ").append(this.source.toString());
            }
            ResolveCallback listener = (ResolveCallback) this.listenerRef.get();
            if (listener != null) {
                if (succ) {
                    listener.onResolved();
                } else {
                    listener.onResolveFailed(err);
                }
            }
        }
        // Cleared after the callback, and also after a cancel, so start() can queue another run.
        this.running.set(false);
    }

    @Override
    public final void cancel() {
        notifyResult(true);
    }
}
