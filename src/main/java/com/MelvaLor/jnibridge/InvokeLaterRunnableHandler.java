package com.MelvaLor.jnibridge;

import com.MelvaLor.Public.Annotation.Jni;

/**
 * Lets native code run its pending work later on the main thread: invokeLater posts the work's
 * id, and doRun hands it back to native code when the message arrives.
 */
public final class InvokeLaterRunnableHandler {
    private static InvokeLaterHandler sHandler;

    private InvokeLaterRunnableHandler() {
    }

    /** Must be called on the main thread; the handler takes that thread's looper. */
    public static synchronized void initHandlerInMainThread() {
        if (sHandler == null) {
            sHandler = new InvokeLaterHandler("InvokeLaterRunnableHandler");
        }
    }

    @Jni
    public static boolean invokeLater(int id, long delayMillis) {
        InvokeLaterHandler handler = sHandler;
        return handler != null && handler.sendEmptyMessageDelayed(id, delayMillis);
    }

    static void doRun(int id) {
        nativeDoRun(id);
    }

    private static native void nativeDoRun(int id);
}
