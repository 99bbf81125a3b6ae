package com.MelvaLor.jnibridge;

import android.os.Handler;

/**
 * Registers the shell library's native methods at start-up. The handler receives the library's
 * messages on the main thread.
 */
public final class AndroidBootBridge {
    public native boolean nativeRegisterSo(Handler handler);
}
