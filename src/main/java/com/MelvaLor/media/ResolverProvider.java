/*
 * Supplies ResolverHolderBase with an HttpUriResolver whose callback is this provider, so resolve
 * results come back to it.
 */
package com.MelvaLor.media;

public final class ResolverProvider extends ResolverHolderBase {
    private UriResolver resolver;

    ResolverProvider(PlayerListener listener, MediaSource ms) {
        super(listener);
        this.resolver = HttpUriResolver.create(this, ms);
    }

    @Override
    protected final UriResolver getResolver() {
        return this.resolver;
    }
}
