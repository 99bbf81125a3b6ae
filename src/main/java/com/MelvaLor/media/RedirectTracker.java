/*
 * Extends the stock redirect handling without changing it and records each redirect target as it
 * is followed, so whoever holds this tracker can read the final address afterwards.
 */
package com.MelvaLor.media;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolException;
import org.apache.http.impl.client.DefaultRedirectHandler;
import org.apache.http.protocol.HttpContext;

import java.net.URI;

/** Follows redirects as the default handler does and remembers where the last one led. */
@SuppressWarnings("deprecation")
final class RedirectTracker extends DefaultRedirectHandler {
    final HttpUriResolver owner;
    /**
     * Null until the first redirect, and each later one overwrites it, so after a chain A to B to
     * C it holds C.
     */
    URI redirectedUri;

    RedirectTracker(HttpUriResolver owner, byte unused) {
        this.owner = owner;
    }

    @Override
    public URI getLocationURI(HttpResponse response, HttpContext context) throws ProtocolException {
        // If the parent throws ProtocolException, the field keeps its earlier value.
        URI uri = super.getLocationURI(response, context);
        this.redirectedUri = uri;
        return uri;
    }
}
