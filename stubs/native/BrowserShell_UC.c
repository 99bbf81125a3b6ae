/*
 * Stand-in for the browser's native shell library (libBrowserShell_UC.so), which this build does
 * not have. The real library is the web engine's native side; this one holds the native methods of
 * the shell's Java classes (the JNI bridges and InnerUCMobile) so that the Java code runs: the
 * registrations succeed, and the calls into the engine find no engine behind them (they do nothing,
 * and a value asked of the engine comes back empty: false, 0 or null). A request that the native side
 * sends to a server (the upgrade check) goes on to the server's address as the Java side sets it; the app
 * manager's reset is answered with its model's "loaded" notice.
 */
#include <jni.h>
#include <netdb.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <unistd.h>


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

/*
 * com.uc.browser.deltaupgrade.UcdMergeService: the delta merger. A delta, as this stand-in reads it, is the line
 * "UCDELTA1" and then records, each a letter and decimal numbers ended by a newline: "C offset length" copies
 * bytes of the installed package, "A length" adds the length bytes that follow the line. The result is written
 * to the result path; 0 is success, 3 a delta that can't be read, 4 a file that can't be read or written.
 */
static char merge_log[512];

JNIEXPORT void JNICALL Java_com_uc_browser_deltaupgrade_UcdMergeService_nativeSetLogPath(JNIEnv *env, jobject self, jstring path) {
    const char *chars = (*env)->GetStringUTFChars(env, path, NULL);
    snprintf(merge_log, sizeof(merge_log), "%s", chars);
    (*env)->ReleaseStringUTFChars(env, path, chars);
}

JNIEXPORT jboolean JNICALL Java_com_uc_browser_deltaupgrade_UcdMergeService_nativeVerifyMagic(JNIEnv *env, jobject self, jstring path) {
    const char *chars = (*env)->GetStringUTFChars(env, path, NULL);
    FILE *file = fopen(chars, "rb");
    char magic[9] = {0};
    jboolean ok = file != NULL && fread(magic, 1, 8, file) == 8 && strcmp(magic, "UCDELTA1") == 0;
    if (file != NULL) {
        fclose(file);
    }
    (*env)->ReleaseStringUTFChars(env, path, chars);
    return ok;
}

static int merge(const char *delta_path, const char *base_path, const char *result_path) {
    FILE *delta = fopen(delta_path, "rb"), *base = fopen(base_path, "rb"), *result = fopen(result_path, "wb");
    char magic[10] = {0}, op;
    long offset, length;
    int code = delta == NULL || base == NULL || result == NULL ? 4 : 0;
    if (code == 0 && (fscanf(delta, "%9s", magic) != 1 || strcmp(magic, "UCDELTA1") != 0)) {
        code = 3;
    }
    while (code == 0 && fscanf(delta, " %c", &op) == 1) {
        FILE *from = op == 'C' ? base : delta;
        if (op == 'C' ? fscanf(delta, "%ld %ld", &offset, &length) != 2 || fseek(base, offset, SEEK_SET) != 0
                : op != 'A' || fscanf(delta, "%ld", &length) != 1 || fgetc(delta) != '\n') {
            code = 3;
        }
        for (; code == 0 && length > 0; length--) {
            int c = fgetc(from);
            code = c == EOF ? 3 : fputc(c, result) == EOF ? 4 : 0;
        }
    }
    if (delta != NULL) {
        fclose(delta);
    }
    if (base != NULL) {
        fclose(base);
    }
    if (result != NULL && fclose(result) != 0 && code == 0) {
        code = 4;
    }
    FILE *log = merge_log[0] != 0 ? fopen(merge_log, "a") : NULL;
    if (log != NULL) {
        fprintf(log, "%s + %s -> %s: %d\n", base_path, delta_path, result_path, code);
        fclose(log);
    }
    return code;
}

JNIEXPORT jint JNICALL Java_com_uc_browser_deltaupgrade_UcdMergeService_nativePatchDelta(JNIEnv *env, jobject self, jstring delta, jstring base, jstring result, jstring options) {
    const char *d = (*env)->GetStringUTFChars(env, delta, NULL);
    const char *b = (*env)->GetStringUTFChars(env, base, NULL);
    const char *r = (*env)->GetStringUTFChars(env, result, NULL);
    int code = merge(d, b, r);
    (*env)->ReleaseStringUTFChars(env, delta, d);
    (*env)->ReleaseStringUTFChars(env, base, b);
    (*env)->ReleaseStringUTFChars(env, result, r);
    return code;
}

/* com.MelvaLor.jnibridge.ModelAgent */
JNIEXPORT jobject JNICALL Java_com_MelvaLor_jnibridge_ModelAgent_nativeGetData(JNIEnv *env, jobject self, jint type, jobject arg) {
    return NULL;
}
/* GET of server (http://host[:port]) plus path; the body of a 200 answer (malloc'd, ends in 0), else NULL. */
static char *http_get(const char *server, const char *path) {
    char host[256], port[8] = "80", *colon;
    struct addrinfo hints = {0}, *addr;
    if (strncmp(server, "http://", 7) != 0 || strlen(server + 7) >= sizeof(host)) {
        return NULL;
    }
    strcpy(host, server + 7);
    host[strcspn(host, "/")] = 0;
    if ((colon = strchr(host, ':')) != NULL) {
        *colon = 0;
        snprintf(port, sizeof(port), "%s", colon + 1);
    }
    hints.ai_socktype = SOCK_STREAM;
    if (getaddrinfo(host, port, &hints, &addr) != 0) {
        return NULL;
    }
    int fd = socket(addr->ai_family, SOCK_STREAM, 0);
    char *answer = NULL, *body = NULL;
    size_t length = 0;
    if (fd >= 0 && connect(fd, addr->ai_addr, addr->ai_addrlen) == 0) {
        char request[1024];
        int n = snprintf(request, sizeof(request), "GET %s HTTP/1.0\r\nHost: %s\r\n\r\n", path, host);
        if (write(fd, request, n) == n) {
            char buffer[4096];
            ssize_t got;
            while ((got = read(fd, buffer, sizeof(buffer))) > 0) {
                answer = realloc(answer, length + got + 1);
                memcpy(answer + length, buffer, got);
                length += got;
                answer[length] = 0;
            }
        }
    }
    if (fd >= 0) {
        close(fd);
    }
    freeaddrinfo(addr);
    if (answer != NULL && strncmp(answer + strcspn(answer, " "), " 200", 4) == 0 && strstr(answer, "\r\n\r\n") != NULL) {
        body = strdup(strstr(answer, "\r\n\r\n") + 4);
    }
    free(answer);
    return body;
}

/* Sets the field of obj named key from the text value (a String, int or boolean field); false when obj has none. */
static int set_field(JNIEnv *env, jobject obj, const char *key, const char *value) {
    jclass cls = (*env)->GetObjectClass(env, obj);
    jfieldID id;
    if ((id = (*env)->GetFieldID(env, cls, key, "Ljava/lang/String;")) != NULL) {
        (*env)->SetObjectField(env, obj, id, (*env)->NewStringUTF(env, value));
        return 1;
    }
    (*env)->ExceptionClear(env);
    if ((id = (*env)->GetFieldID(env, cls, key, "I")) != NULL) {
        (*env)->SetIntField(env, obj, id, atoi(value));
        return 1;
    }
    (*env)->ExceptionClear(env);
    if ((id = (*env)->GetFieldID(env, cls, key, "Z")) != NULL) {
        (*env)->SetBooleanField(env, obj, id, strcmp(value, "true") == 0 || strcmp(value, "1") == 0);
        return 1;
    }
    (*env)->ExceptionClear(env);
    return 0;
}

/*
 * The upgrade model (ModelAgentDef.UPGRADE_TYPE 9, command 1 with a DownloadTaskRequest): the request goes on to
 * the upgrade server, whose address is the cloud parameter "upgrade_server", as GET <server>/upgrade/<product name>,
 * or <server>/upgrade/<product name>/<language> for a request of a language (a language pack).
 * Its answer, lines "field=value", fills an UpgradeResponse (a name it has no field for becomes an extra; a value
 * that begins with "/" is an address on the server), which reaches the model listeners as code 2; code 3 when no
 * answer came.
 */
static void upgrade_check(JNIEnv *env, jobject agent, jobject request) {
    jclass settings = (*env)->FindClass(env, "com/MelvaLor/model/SettingModel");
    jstring server = (*env)->CallStaticObjectMethod(env, settings, (*env)->GetStaticMethodID(env, settings, "getCDParam",
            "(Ljava/lang/String;)Ljava/lang/String;"), (*env)->NewStringUTF(env, "upgrade_server"));
    jstring product = (*env)->GetObjectField(env, request, (*env)->GetFieldID(env, (*env)->GetObjectClass(env, request),
            "productName", "Ljava/lang/String;"));
    jstring language = (*env)->GetObjectField(env, request, (*env)->GetFieldID(env, (*env)->GetObjectClass(env, request),
            "language", "Ljava/lang/String;"));
    jclass cls = (*env)->FindClass(env, "com/uc/browser/core/upgrade/module/UpgradeResponse");
    jobject response = (*env)->NewObject(env, cls, (*env)->GetMethodID(env, cls, "<init>", "()V"));
    (*env)->SetObjectField(env, response, (*env)->GetFieldID(env, cls, "request",
            "Lcom/uc/browser/core/upgrade/task/DownloadTaskRequest;"), request);
    char *body = NULL, base[512] = "";
    if (server != NULL && product != NULL) {
        const char *address = (*env)->GetStringUTFChars(env, server, NULL);
        const char *name = (*env)->GetStringUTFChars(env, product, NULL);
        const char *lang = language != NULL ? (*env)->GetStringUTFChars(env, language, NULL) : NULL;
        char path[512];
        snprintf(path, sizeof(path), lang != NULL ? "/upgrade/%s/%s" : "/upgrade/%s", name, lang);
        body = http_get(address, path);
        snprintf(base, sizeof(base), "%s", address);
        (*env)->ReleaseStringUTFChars(env, server, address);
        (*env)->ReleaseStringUTFChars(env, product, name);
        if (lang != NULL) {
            (*env)->ReleaseStringUTFChars(env, language, lang);
        }
    }
    jmethodID putExtra = (*env)->GetMethodID(env, cls, "putExtra", "(Ljava/lang/String;Ljava/lang/String;)V");
    for (char *line = body != NULL ? strtok(body, "\r\n") : NULL; line != NULL; line = strtok(NULL, "\r\n")) {
        char *equals = strchr(line, '=');
        if (equals != NULL) {
            char url[1024];
            const char *value = equals + 1;
            *equals = 0;
            if (*value == '/') {
                /* An address on the server itself ("/pack.zip") is taken as the server's. */
                snprintf(url, sizeof(url), "%s%s", base, value);
                value = url;
            }
            if (!set_field(env, response, line, value)) {
                (*env)->CallVoidMethod(env, response, putExtra, (*env)->NewStringUTF(env, line), (*env)->NewStringUTF(env, value));
            }
        }
    }
    jmethodID onNotify = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, agent), "onNotify", "(IILjava/lang/Object;)V");
    (*env)->CallVoidMethod(env, agent, onNotify, 9, body != NULL ? 2 : 3, response);
    free(body);
}

JNIEXPORT jobject JNICALL Java_com_MelvaLor_jnibridge_ModelAgent_nativeExecuteCommand(JNIEnv *env, jobject self, jint type, jint command, jobject arg) {
    if (type == 9 && command == 1 && arg != NULL) {
        upgrade_check(env, self, arg);
    } else if (type == 24 && command == 2) {
        /* The app manager's reset: the Java side lists the downloaded apps itself once the model says "loaded". */
        (*env)->CallVoidMethod(env, self, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, self), "onNotify",
                "(IILjava/lang/Object;)V"), 24, 10000, NULL);
    }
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
