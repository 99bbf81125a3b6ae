package com.uc.jni.obsolete.delegate;

/**
 * Holds the delegate that the native library's old-style callbacks go to. Each process (browser,
 * download service) installs its own at start.
 */
public final class JniDelegateRegistry {
    private static volatile DefaultJniDelegate sDelegate;

    private JniDelegateRegistry() {
    }

    public static void install(DefaultJniDelegate delegate) {
        sDelegate = delegate;
    }

    public static DefaultJniDelegate get() {
        return sDelegate;
    }
}
