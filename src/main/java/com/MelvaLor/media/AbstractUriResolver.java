/*
 * Base for resolvers that run an HTTP lookup of a media source on a shared executor and report
 * back to a weakly held callback. start() either answers at once when the source already has an
 * override URI or queues the resolver's run() on the pool of ResolveExecutorHolder.INSTANCE; the
 * running flag allows one queued run per resolver until the run clears it. Subclasses use
 * readContentType and syncCookies on the response and report through notifyResult or the callback
 * itself, while stop() drops the callback and aborts the shared request.
 */
package com.MelvaLor.media;

import com.MelvaLor.webkit.CookieManager;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;

public abstract class AbstractUriResolver implements UriResolver {
    /**
     * Weak so a pending resolve does not keep the callback alive; once it is cleared or collected,
     * results are dropped without notice.
     */
    protected WeakReference listenerRef;
    protected AtomicBoolean running = new AtomicBoolean(false);
    protected MediaSource source;
    protected HttpGet request;

    protected AbstractUriResolver(ResolveCallback listener, MediaSource source) {
        this.listenerRef = new WeakReference(listener);
        this.source = source.copy();
    }

    @Override
    public final MediaSource getSource() {
        return this.source;
    }

    @Override
    public final void start() {
        // With an override URI no request is made: onResolved runs on the caller's thread and
        // running stays false.
        if (this.source.hasOverrideUri()) {
            ResolveCallback p = (ResolveCallback) this.listenerRef.get();
            if (p != null) {
                p.onResolved();
            }
            return;
        }
        // compareAndSet makes a second start() a no-op while a run is queued or active.
        if (this.running.compareAndSet(false, true)) {
            ResolveExecutor executor = ResolveExecutorHolder.INSTANCE;
            new StringBuilder("add new task, current queue size ").append(executor.pool.getQueue().size());
            executor.pool.execute(this);
        }
    }

    @Override
    public final void stop() {
        this.listenerRef.clear();
        // Aborts only while a run is in flight; the abort makes execute() in HttpUriResolver.run()
        // throw, and the aborted request makes that run count as a cancel rather than a failure.
        if (this.running.get()) {
            try {
                if (!this.request.isAborted()) {
                    this.request.abort();
                }
            } catch (Exception e) {
            }
        }
    }

    protected final void notifyResult(boolean success) {
        String err = this.source.toString() + " resolve was rejected";
        ResolveCallback p = (ResolveCallback) this.listenerRef.get();
        if (p != null) {
            if (success) {
                // On success the current URI is reset to the original source URI.
                this.source.setUri(this.source.sourceUri);
                p.onResolved();
            } else {
                p.onResolveFailed(err);
            }
        }
        // Cleared even when no callback remains, so start() can queue a new run.
        this.running.set(false);
    }

    protected final void readContentType(HttpResponse response) {
        if (response.getStatusLine().getStatusCode() == 200) {
            String strValue;
            Header[] head = response.getHeaders("Content-Type");
            StringBuilder tmpType = new StringBuilder(64);
            if (head != null) {
                for (int i = 0; i < head.length; i++) {
                    // The subtypes of all Content-Type headers are joined: 'video/mp4' gives
                    // 'mp4', two headers 'video/mp4' and 'text/plain' give 'mp4plain', and a value
                    // with no '/' is kept whole because indexOf returns -1.
                    strValue = head[i].getValue();
                    // Keep only the subtype after '/'
                    tmpType.append(strValue.substring(strValue.indexOf(47) + 1));
                }
            }
            // videoType is left unchanged when no header was found or the status is not 200.
            if (tmpType.length() > 0) {
                MediaSource mediaSource = this.source;
                strValue = tmpType.toString();
                new StringBuilder("setVideoType type=").append(strValue).append(", ").append(mediaSource.videoType);
                mediaSource.videoType = strValue;
            }
        }
    }

    protected final void syncCookies(HttpResponse response, String url) {
        int status = response.getStatusLine().getStatusCode();
        // The status is recorded for any response, but cookies are stored only on 200.
        this.source.setHttpStatusCode(status);
        if (status == 200) {
            Header[] head = response.getHeaders("Set-Cookie");
            if (head != null) {
                for (int i = 0; i < head.length; i++) {
                    String strCookie = head[i].getValue();
                    if (strCookie != null && strCookie.length() > 0) {
                        // Each non-empty Set-Cookie value is stored separately against the given
                        // URL.
                        CookieManager.getInstance().setCookie(url, strCookie);
                    }
                }
            }
        }
    }
}
