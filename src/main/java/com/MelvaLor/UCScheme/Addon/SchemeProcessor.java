package com.MelvaLor.UCScheme.Addon;

/**
 * Loads the resource of a custom scheme url for the engine and hands the bytes, or the failure,
 * to its listener unless it was cancelled.
 */
public abstract class SchemeProcessor {
    /** Receives what a processor loaded. */
    public interface Listener {
        void onResourceLoaded(byte[] data, int length);

        void onResourceFailed(String error);
    }

    protected Listener listener;
    protected boolean cancelled;

    public final synchronized void setListener(Listener listener) {
        this.listener = listener;
    }

    public abstract void handleUrl(String url);

    public abstract void cancel();

    protected final void reportError(String error) {
        synchronized (this) {
            if (listener != null && !cancelled) {
                listener.onResourceFailed(error);
            }
        }
    }
}
