/*
 * Starts and stops the resolver a subclass supplies and, as that resolver's callback, passes its
 * outcome on to a PlayerListener together with the resolver's source.
 */
package com.MelvaLor.media;

/**
 * Runs a resolver for a player and tells the player the outcome.
 */
abstract class ResolverHolderBase implements ResolveCallback {
    private final PlayerListener listener;

    ResolverHolderBase(PlayerListener listener) {
        this.listener = listener;
    }

    /**
     * Called anew on every start, stop and callback, so it must keep returning the same resolver
     * for these to refer to one source.
     */
    protected abstract UriResolver getResolver();

    public final void start() {
        getResolver().start();
    }

    public final void stop() {
        getResolver().stop();
    }

    @Override
    public final void onResolved() {
        // With a null listener, success and failure are both dropped.
        if (listener != null) {
            listener.onSourceResolved(getResolver().getSource());
        }
    }

    @Override
    public final void onResolveFailed(String error) {
        if (listener != null) {
            listener.onSourceFailed(getResolver().getSource(), error);
        }
    }
}
