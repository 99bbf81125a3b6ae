package com.MelvaLor.business.core;

/**
 * Whether the engine's thread has started, and when.
 */
final class CoreThreadState {
    private static volatile long sCreatedTime;

    private CoreThreadState() {
    }

    static void onCoreThreadCreated() {
        sCreatedTime = System.currentTimeMillis();
    }

    static boolean isCoreThreadCreated() {
        return sCreatedTime != 0L;
    }
}
