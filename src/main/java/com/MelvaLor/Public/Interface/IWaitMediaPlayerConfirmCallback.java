package com.MelvaLor.Public.Interface;

/**
 * Carries whether the user lets the page start its media player.
 */
public interface IWaitMediaPlayerConfirmCallback {
    void onConfirmed(boolean allowed);

    /** The engine's own name for the same answer. */
    default void confirm(boolean allowed) {
        onConfirmed(allowed);
    }
}
