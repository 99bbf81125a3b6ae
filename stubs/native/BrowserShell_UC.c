/*
 * Stand-in for the browser's native shell library (libBrowserShell_UC.so), which this build does
 * not have. The real library is the web engine's native side; this one holds the native methods of
 * the shell's Java classes (the JNI bridges and InnerUCMobile) so that the Java code runs: the
 * registrations succeed, and the calls into the engine find no engine behind them (they do nothing,
 * and a value asked of the engine comes back empty: false, 0 or null).
 */
#include <jni.h>


/* com.MelvaLor.jnibridge.AndroidBootBridge */
JNIEXPORT jboolean JNICALL Java_com_MelvaLor_jnibridge_AndroidBootBridge_nativeRegisterSo(JNIEnv *env, jobject self, jobject handler) {
    return JNI_TRUE;
}

/* com.MelvaLor.jnibridge.EventDispatcherBridge */
JNIEXPORT void JNICALL Java_com_MelvaLor_jnibridge_EventDispatcherBridge_nativeConstructEventDispatcher(JNIEnv *env, jobject self) {
}
JNIEXPORT void JNICALL Java_com_MelvaLor_jnibridge_EventDispatcherBridge_nativeConvertFileName(JNIEnv *env, jobject self) {
}
JNIEXPORT void JNICALL Java_com_MelvaLor_jnibridge_EventDispatcherBridge_sendNativeMessage(JNIEnv *env, jobject self, jint messageId, jint arg, jbyteArray data) {
}

/* com.MelvaLor.jnibridge.InvokeLaterRunnableHandler */
JNIEXPORT void JNICALL Java_com_MelvaLor_jnibridge_InvokeLaterRunnableHandler_nativeDoRun(JNIEnv *env, jclass clazz, jint id) {
}

/* com.MelvaLor.jnibridge.JNIProxy */
JNIEXPORT void JNICALL Java_com_MelvaLor_jnibridge_JNIProxy_nativeConstructor(JNIEnv *env, jobject self) {
}
JNIEXPORT void JNICALL Java_com_MelvaLor_jnibridge_JNIProxy_nativeExit(JNIEnv *env, jobject self) {
}
JNIEXPORT void JNICALL Java_com_MelvaLor_jnibridge_JNIProxy_nativeFinalize(JNIEnv *env, jobject self) {
}
JNIEXPORT void JNICALL Java_com_MelvaLor_jnibridge_JNIProxy_nativeInitDefer(JNIEnv *env, jobject self) {
}
JNIEXPORT void JNICALL Java_com_MelvaLor_jnibridge_JNIProxy_nativeLoadHardcodeUcParam(JNIEnv *env, jclass clazz, jint type, jstring key, jstring value) {
}
JNIEXPORT void JNICALL Java_com_MelvaLor_jnibridge_JNIProxy_nativeLoadRuquiredData(JNIEnv *env, jclass clazz) {
}
JNIEXPORT void JNICALL Java_com_MelvaLor_jnibridge_JNIProxy_nativeNotifyResDataChange(JNIEnv *env, jclass clazz, jstring name, jstring path, jbyteArray data) {
}
JNIEXPORT void JNICALL Java_com_MelvaLor_jnibridge_JNIProxy_nativeOnGetUsDataFailed(JNIEnv *env, jclass clazz) {
}
JNIEXPORT void JNICALL Java_com_MelvaLor_jnibridge_JNIProxy_nativeOnLoadHardcodeUcParamFinish(JNIEnv *env, jclass clazz) {
}
JNIEXPORT void JNICALL Java_com_MelvaLor_jnibridge_JNIProxy_nativeOnUpdateUcParamFinish(JNIEnv *env, jclass clazz, jboolean success) {
}
JNIEXPORT void JNICALL Java_com_MelvaLor_jnibridge_JNIProxy_nativeOnUsDataUpdateFinish(JNIEnv *env, jclass clazz) {
}
JNIEXPORT void JNICALL Java_com_MelvaLor_jnibridge_JNIProxy_nativeRunnableCallback(JNIEnv *env, jclass clazz, jlong callback) {
}
JNIEXPORT void JNICALL Java_com_MelvaLor_jnibridge_JNIProxy_nativeSetIsExiting(JNIEnv *env, jclass clazz, jboolean exiting) {
}
JNIEXPORT void JNICALL Java_com_MelvaLor_jnibridge_JNIProxy_nativeStartInit(JNIEnv *env, jobject self, jboolean startInit) {
}
JNIEXPORT void JNICALL Java_com_MelvaLor_jnibridge_JNIProxy_nativeStatsRtt(JNIEnv *env, jclass clazz, jstring rtt) {
}
JNIEXPORT void JNICALL Java_com_MelvaLor_jnibridge_JNIProxy_nativeTimerCallback(JNIEnv *env, jclass clazz, jlong callback) {
}
JNIEXPORT jboolean JNICALL Java_com_MelvaLor_jnibridge_JNIProxy_nativeUpdateUcParam(JNIEnv *env, jclass clazz, jint type, jstring key, jstring value) {
    return JNI_FALSE;
}

/* com.MelvaLor.jnibridge.ModelAgent */
JNIEXPORT jobject JNICALL Java_com_MelvaLor_jnibridge_ModelAgent_nativeGetData(JNIEnv *env, jobject self, jint type, jobject arg) {
    return NULL;
}
JNIEXPORT jobject JNICALL Java_com_MelvaLor_jnibridge_ModelAgent_nativeExecuteCommand(JNIEnv *env, jobject self, jint type, jint command, jobject arg) {
    return NULL;
}

/* com.MelvaLor.jnibridge.PlatformInfoBridge */
JNIEXPORT void JNICALL Java_com_MelvaLor_jnibridge_PlatformInfoBridge_native_1contruct(JNIEnv *env, jobject self) {
}
JNIEXPORT jboolean JNICALL Java_com_MelvaLor_jnibridge_PlatformInfoBridge_native_1getPlatformBool(JNIEnv *env, jobject self, jbyteArray key) {
    return JNI_FALSE;
}
JNIEXPORT jdouble JNICALL Java_com_MelvaLor_jnibridge_PlatformInfoBridge_native_1getPlatformDouble(JNIEnv *env, jobject self, jbyteArray key) {
    return 0;
}
JNIEXPORT jint JNICALL Java_com_MelvaLor_jnibridge_PlatformInfoBridge_native_1getPlatformInt(JNIEnv *env, jobject self, jbyteArray key) {
    return 0;
}
JNIEXPORT jbyteArray JNICALL Java_com_MelvaLor_jnibridge_PlatformInfoBridge_native_1getPlatformString(JNIEnv *env, jobject self, jbyteArray key) {
    return NULL;
}
JNIEXPORT jboolean JNICALL Java_com_MelvaLor_jnibridge_PlatformInfoBridge_native_1setPlatformBool(JNIEnv *env, jobject self, jbyteArray key, jboolean value) {
    return JNI_FALSE;
}
JNIEXPORT jboolean JNICALL Java_com_MelvaLor_jnibridge_PlatformInfoBridge_native_1setPlatformDouble(JNIEnv *env, jobject self, jbyteArray key, jdouble value) {
    return JNI_FALSE;
}
JNIEXPORT jboolean JNICALL Java_com_MelvaLor_jnibridge_PlatformInfoBridge_native_1setPlatformInt(JNIEnv *env, jobject self, jbyteArray key, jint value) {
    return JNI_FALSE;
}
JNIEXPORT jboolean JNICALL Java_com_MelvaLor_jnibridge_PlatformInfoBridge_native_1setPlatformString(JNIEnv *env, jobject self, jbyteArray key, jbyteArray value) {
    return JNI_FALSE;
}

/* com.MelvaLor.jnibridge.RemoteDownloadServiceBridge */
JNIEXPORT void JNICALL Java_com_MelvaLor_jnibridge_RemoteDownloadServiceBridge_sendNativeMessage(JNIEnv *env, jobject self, jint messageId, jint taskId, jbyteArray result) {
}
JNIEXPORT jboolean JNICALL Java_com_MelvaLor_jnibridge_RemoteDownloadServiceBridge_nativeRegisterSo(JNIEnv *env, jobject self, jobject handler, jbyteArray callback_) {
    return JNI_TRUE;
}
JNIEXPORT void JNICALL Java_com_MelvaLor_jnibridge_RemoteDownloadServiceBridge_nativeUnregisterSo(JNIEnv *env, jobject self) {
}
JNIEXPORT void JNICALL Java_com_MelvaLor_jnibridge_RemoteDownloadServiceBridge_nativeDnsCallback(JNIEnv *env, jobject self, jbyteArray index, jbyteArray result) {
}
JNIEXPORT void JNICALL Java_com_MelvaLor_jnibridge_RemoteDownloadServiceBridge_nativeConstructEventDispatcher(JNIEnv *env, jobject self) {
}

/* com.uc.browser.InnerUCMobile */
JNIEXPORT jint JNICALL Java_com_uc_browser_InnerUCMobile_nativeRegisterSo(JNIEnv *env, jobject self, jobject handler) {
    return 0;
}
