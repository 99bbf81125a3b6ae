package com.MelvaLor.media;

/** Holds the one ResolveExecutor. */
final class ResolveExecutorHolder {
    static final ResolveExecutor INSTANCE = new ResolveExecutor();

    private ResolveExecutorHolder() {
    }
}
