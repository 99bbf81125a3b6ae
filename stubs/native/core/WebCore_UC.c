/*
 * Stand-in for the web engine's native library (libWebCore_UC.so), a renderer that this build does
 * not have. CoreInitTask loads it (CoreLibPath finds it) so that the engine's Java side starts; it
 * holds the engine's cookie store (com.MelvaLor.webkit.CookieManager's natives): cookies are kept
 * in memory by domain, path and name, and read back for the URLs they match.
 */
#define _GNU_SOURCE
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>
#include <time.h>
#include <pthread.h>

typedef struct Cookie {
    char *domain;   /* without a leading dot */
    char *path;
    char *name;
    char *value;
    int hostOnly;
    long expires;   /* 0: a session cookie */
    struct Cookie *next;
} Cookie;

static Cookie *cookies;
static int acceptCookies = 1;
static int acceptFileSchemeCookies;
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

/* Splits url into host and path, both malloc'd; "file" URLs have the empty host. */
static void splitUrl(const char *url, char **host, char **path) {
    const char *p = strstr(url, "://");
    p = p ? p + 3 : url;
    const char *end = p + strcspn(p, "/?#");
    const char *hostEnd = end;
    const char *at = memchr(p, '@', end - p);
    if (at) p = at + 1;
    const char *colon = memchr(p, ':', end - p);
    if (colon) hostEnd = colon;
    *host = strndup(p, hostEnd - p);
    for (char *c = *host; *c; c++) if (*c >= 'A' && *c <= 'Z') *c += 32;
    *path = *end == '/' ? strndup(end, strcspn(end, "?#")) : strdup("/");
}

/* host is domain or one of its subdomains. */
static int withinDomain(const char *host, const char *domain) {
    size_t hl = strlen(host), dl = strlen(domain);
    if (strcmp(host, domain) == 0) return 1;
    return hl > dl && host[hl - dl - 1] == '.' && strcmp(host + hl - dl, domain) == 0;
}

static int domainMatches(const Cookie *c, const char *host) {
    return c->hostOnly ? strcmp(host, c->domain) == 0 : withinDomain(host, c->domain);
}

static int pathMatches(const Cookie *c, const char *path) {
    size_t cl = strlen(c->path);
    return strncmp(path, c->path, cl) == 0 && (path[cl] == 0 || path[cl] == '/' || c->path[cl - 1] == '/');
}

static int expired(const Cookie *c, long now) {
    return c->expires != 0 && c->expires <= now;
}

static void freeCookie(Cookie *c) {
    free(c->domain); free(c->path); free(c->name); free(c->value); free(c);
}

/* Removes the cookies for which drop says so; the caller holds the lock. */
static void removeWhere(int (*drop)(const Cookie *, const void *), const void *arg) {
    Cookie **link = &cookies;
    while (*link) {
        Cookie *c = *link;
        if (drop(c, arg)) { *link = c->next; freeCookie(c); } else link = &c->next;
    }
}

static int always(const Cookie *c, const void *arg) { return 1; }
static int isSession(const Cookie *c, const void *arg) { return c->expires == 0; }
static int isExpired(const Cookie *c, const void *arg) { return expired(c, *(const long *) arg); }
static int sameKey(const Cookie *c, const void *arg) {
    const Cookie *k = arg;
    return strcmp(c->domain, k->domain) == 0 && strcmp(c->path, k->path) == 0 && strcmp(c->name, k->name) == 0;
}
static int inDomain(const Cookie *c, const void *arg) {
    return withinDomain(c->domain, arg);
}

static char *trim(char *s) {
    while (*s == ' ' || *s == '\t') s++;
    char *e = s + strlen(s);
    while (e > s && (e[-1] == ' ' || e[-1] == '\t')) *--e = 0;
    return s;
}

/* Keeps one Set-Cookie value ("name=value; Domain=..; Path=..; Expires=..; Max-Age=..") for url. */
static void setCookie(const char *url, const char *header) {
    char *host, *path;
    splitUrl(url, &host, &path);
    char *copy = strdup(header), *save = NULL;
    char *pair = strtok_r(copy, ";", &save);
    char *eq = pair ? strchr(pair, '=') : NULL;
    if (!eq) { free(copy); free(host); free(path); return; }
    *eq = 0;
    Cookie *c = calloc(1, sizeof(Cookie));
    c->name = strdup(trim(pair));
    c->value = strdup(trim(eq + 1));
    c->hostOnly = 1;
    int remove = 0;
    long now = (long) time(NULL);
    char *attr;
    while ((attr = strtok_r(NULL, ";", &save))) {
        char *v = strchr(attr, '=');
        if (v) *v++ = 0;
        attr = trim(attr);
        v = v ? trim(v) : "";
        if (strcasecmp(attr, "domain") == 0 && *v) {
            free(c->domain);
            c->domain = strdup(*v == '.' ? v + 1 : v);
            c->hostOnly = 0;
        } else if (strcasecmp(attr, "path") == 0 && *v == '/') {
            free(c->path);
            c->path = strdup(v);
        } else if (strcasecmp(attr, "max-age") == 0 && *v) {
            long age = atol(v);
            if (age <= 0) remove = 1; else c->expires = now + age;
        } else if (strcasecmp(attr, "expires") == 0 && c->expires == 0 && !remove) {
            struct tm tm;
            memset(&tm, 0, sizeof tm);
            if (strptime(v, "%a, %d %b %Y %H:%M:%S", &tm) || strptime(v, "%a, %d-%b-%Y %H:%M:%S", &tm)) {
                long when = (long) timegm(&tm);
                if (when <= now) remove = 1; else c->expires = when;
            }
        }
    }
    if (!c->domain) c->domain = strdup(host);
    if (!c->path) {
        char *slash = strrchr(path, '/');
        c->path = slash && slash != path ? strndup(path, slash - path) : strdup("/");
    }
    int ownDomain = c->hostOnly || withinDomain(host, c->domain);
    pthread_mutex_lock(&lock);
    if (ownDomain) removeWhere(sameKey, c);
    if (ownDomain && !remove) { c->next = cookies; cookies = c; c = NULL; }
    pthread_mutex_unlock(&lock);
    if (c) freeCookie(c);
    free(copy); free(host); free(path);
}

/* "name=value; name2=value2" of the cookies that url may read, or NULL. */
static char *getCookie(const char *url) {
    char *host, *path;
    splitUrl(url, &host, &path);
    long now = (long) time(NULL);
    size_t len = 0;
    char *out = NULL;
    pthread_mutex_lock(&lock);
    for (Cookie *c = cookies; c; c = c->next) {
        if (expired(c, now) || !domainMatches(c, host) || !pathMatches(c, path)) continue;
        size_t add = strlen(c->name) + strlen(c->value) + 3;
        out = realloc(out, len + add + 1);
        len += sprintf(out + len, "%s%s=%s", len ? "; " : "", c->name, c->value);
    }
    pthread_mutex_unlock(&lock);
    free(host); free(path);
    return out;
}

JNIEXPORT jboolean JNICALL Java_com_MelvaLor_webkit_CookieManager_nativeAcceptCookie(JNIEnv *env, jclass clazz) {
    return acceptCookies ? JNI_TRUE : JNI_FALSE;
}
JNIEXPORT void JNICALL Java_com_MelvaLor_webkit_CookieManager_nativeSetAcceptCookie(JNIEnv *env, jclass clazz, jboolean accept) {
    acceptCookies = accept;
}
JNIEXPORT void JNICALL Java_com_MelvaLor_webkit_CookieManager_nativeSetAcceptFileSchemeCookies(JNIEnv *env, jclass clazz, jboolean accept) {
    acceptFileSchemeCookies = accept;
}
JNIEXPORT jboolean JNICALL Java_com_MelvaLor_webkit_CookieManager_nativeAllowFileSchemeCookies(JNIEnv *env, jclass clazz) {
    return acceptFileSchemeCookies ? JNI_TRUE : JNI_FALSE;
}
JNIEXPORT jstring JNICALL Java_com_MelvaLor_webkit_CookieManager_nativeGetCookie(JNIEnv *env, jclass clazz, jstring url) {
    if (!url) return NULL;
    const char *u = (*env)->GetStringUTFChars(env, url, NULL);
    char *value = getCookie(u);
    (*env)->ReleaseStringUTFChars(env, url, u);
    jstring result = value ? (*env)->NewStringUTF(env, value) : NULL;
    free(value);
    return result;
}
JNIEXPORT void JNICALL Java_com_MelvaLor_webkit_CookieManager_nativeSetCookie(JNIEnv *env, jclass clazz, jstring url, jstring value) {
    if (!url || !value || !acceptCookies) return;
    const char *u = (*env)->GetStringUTFChars(env, url, NULL);
    if (strncmp(u, "file:", 5) != 0 || acceptFileSchemeCookies) {
        const char *v = (*env)->GetStringUTFChars(env, value, NULL);
        setCookie(u, v);
        (*env)->ReleaseStringUTFChars(env, value, v);
    }
    (*env)->ReleaseStringUTFChars(env, url, u);
}
JNIEXPORT void JNICALL Java_com_MelvaLor_webkit_CookieManager_nativeRemoveAllCookie(JNIEnv *env, jclass clazz) {
    pthread_mutex_lock(&lock);
    removeWhere(always, NULL);
    pthread_mutex_unlock(&lock);
}
/* The store keeps no cache apart from its cookies. */
JNIEXPORT void JNICALL Java_com_MelvaLor_webkit_CookieManager_nativeClearCachedCookies(JNIEnv *env, jclass clazz) {
}
JNIEXPORT void JNICALL Java_com_MelvaLor_webkit_CookieManager_nativeRemoveSessionCookie(JNIEnv *env, jclass clazz) {
    pthread_mutex_lock(&lock);
    removeWhere(isSession, NULL);
    pthread_mutex_unlock(&lock);
}
JNIEXPORT void JNICALL Java_com_MelvaLor_webkit_CookieManager_nativeRemoveCookiesForDomains(JNIEnv *env, jclass clazz, jobjectArray domains) {
    jsize n = (*env)->GetArrayLength(env, domains);
    for (jsize i = 0; i < n; i++) {
        jstring d = (*env)->GetObjectArrayElement(env, domains, i);
        if (!d) continue;
        const char *s = (*env)->GetStringUTFChars(env, d, NULL);
        char *domain = strdup(*s == '.' ? s + 1 : s);
        pthread_mutex_lock(&lock);
        removeWhere(inDomain, domain);
        pthread_mutex_unlock(&lock);
        free(domain);
        (*env)->ReleaseStringUTFChars(env, d, s);
    }
}
JNIEXPORT jboolean JNICALL Java_com_MelvaLor_webkit_CookieManager_nativeHasCookies(JNIEnv *env, jclass clazz) {
    return cookies ? JNI_TRUE : JNI_FALSE;
}
JNIEXPORT void JNICALL Java_com_MelvaLor_webkit_CookieManager_nativeRemoveExpiredCookie(JNIEnv *env, jclass clazz) {
    long now = (long) time(NULL);
    pthread_mutex_lock(&lock);
    removeWhere(isExpired, &now);
    pthread_mutex_unlock(&lock);
}
