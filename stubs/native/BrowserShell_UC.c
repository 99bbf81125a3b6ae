/*
 * Stand-in for the browser's native shell library (libBrowserShell_UC.so), which this build does
 * not have. The real library is the web engine's native side; this one only lets the Java code's
 * start path run: it holds the native methods that the start reaches, and each does the plain part
 * that the Java side relies on (registration succeeds; the engine calls have no engine behind them).
 */
#include <jni.h>

/* com.uc.browser.InnerUCMobile: registers the shell's natives with the activity's handler. */
JNIEXPORT jint JNICALL Java_com_uc_browser_InnerUCMobile_nativeRegisterSo(JNIEnv *env, jobject self, jobject handler) {
    return 0;
}

/* com.MelvaLor.jnibridge.AndroidBootBridge: the library is loaded, so registration succeeds. */
JNIEXPORT jboolean JNICALL Java_com_MelvaLor_jnibridge_AndroidBootBridge_nativeRegisterSo(JNIEnv *env, jobject self, jobject handler) {
    return JNI_TRUE;
}

/* com.MelvaLor.jnibridge.RemoteDownloadServiceBridge: the download service's side of the library.
 * The downloads themselves run in the service's Java delegate; no native engine takes messages. */
JNIEXPORT jboolean JNICALL Java_com_MelvaLor_jnibridge_RemoteDownloadServiceBridge_nativeRegisterSo(JNIEnv *env, jobject self, jobject handler, jbyteArray dataDir) {
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_MelvaLor_jnibridge_RemoteDownloadServiceBridge_nativeConstructEventDispatcher(JNIEnv *env, jobject self) {
}

JNIEXPORT void JNICALL Java_com_MelvaLor_jnibridge_RemoteDownloadServiceBridge_sendNativeMessage(JNIEnv *env, jobject self, jint messageId, jint taskId, jbyteArray result) {
}

JNIEXPORT void JNICALL Java_com_MelvaLor_jnibridge_RemoteDownloadServiceBridge_nativeUnregisterSo(JNIEnv *env, jobject self) {
}
