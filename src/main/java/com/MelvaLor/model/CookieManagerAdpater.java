/*
 * Each method looks the cookie manager up again on every call instead of keeping it. When that
 * lookup gives null, the method returns null or does nothing.
 */
package com.MelvaLor.model;

import com.MelvaLor.Public.Interface.CoreFactory;
import com.MelvaLor.Public.Interface.ICookieManager;

/**
 * The shell's way to the web engine's cookies (CoreFactory.getCookieManager).
 */
public final class CookieManagerAdpater {
    private static final CookieManagerAdpater sInstance = new CookieManagerAdpater();

    private CookieManagerAdpater() {
    }

    public static CookieManagerAdpater getInstance() {
        return sInstance;
    }

    public String getCookie(String url) {
        ICookieManager manager = CoreFactory.getCookieManager();
        // A null url also skips the engine and yields null; setCookie likewise ignores a null url.
        return manager != null && url != null ? manager.getCookie(url) : null;
    }

    public void setCookie(String url, String cookie) {
        ICookieManager manager = CoreFactory.getCookieManager();
        if (manager != null && url != null) {
            manager.setCookie(url, cookie);
        }
    }

    public void removeAllCookie() {
        ICookieManager manager = CoreFactory.getCookieManager();
        if (manager != null) {
            manager.removeAllCookie();
        }
    }
}
