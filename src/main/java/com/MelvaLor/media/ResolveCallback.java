package com.MelvaLor.media;

/** Told how a resolver ended. */
interface ResolveCallback {
    void onResolved();

    void onResolveFailed(String error);
}
