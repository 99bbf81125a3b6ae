/*
 * Cookie facade whose every call goes to one of two backends, chosen again on each call from the
 * integer setting uc_cookie_type. A value of 1 routes the call to the platform
 * android.webkit.CookieManager, and any other value to the static native methods. Because of this,
 * changing the setting takes effect on the next call. getInstance creates the single instance
 * lazily under the class lock, and the private constructor and throwing clone keep any other
 * instance from being made. Loading the class also builds a sorted suffix table, two length bounds
 * and a DomainMatcher.
 */
package com.MelvaLor.webkit;

import com.uc.base.net.url.UrlInfo;
import com.MelvaLor.Public.Annotation.Jni;
import com.MelvaLor.Public.Interface.ICookieManager;
import com.uc.base.util.reflect.ReflectionHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class CookieManager implements ICookieManager {

    private static CookieManager sInstance;
    private Map cookieCache;
    private boolean acceptCookiesEnabled;

    private CookieManager()
    {
        // Access order is true, so iteration runs from least to most recently used and each get
        // moves its entry to the end. The synchronized wrapper locks single calls only, so
        // iterating still needs a manual lock on the map.
        cookieCache = Collections.synchronizedMap(new LinkedHashMap(200, 0.75F, true));
        acceptCookiesEnabled = true;
    }

    /**
     * Always throws, so getInstance remains the only way to obtain an instance.
     */
    @Override
    protected final Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException("doesn't implement Cloneable");
    }

    /**
     * Synchronized on the class, so concurrent first calls cannot create two instances.
     */
    @Jni
    public static synchronized CookieManager getInstance()
    {
        if(sInstance == null)
            sInstance = new CookieManager();
        return sInstance;
    }

    /**
     * The only instance method that locks the object. The others run without a lock.
     */
    public final synchronized void setAcceptCookie(boolean accept)
    {
        if(1 == UCBrowserSettings.getInstance().getIntValue("uc_cookie_type"))
            android.webkit.CookieManager.getInstance().setAcceptCookie(accept);
        else
            nativeSetAcceptCookie(accept);
    }

    public final boolean acceptCookie()
    {
        return 1 == UCBrowserSettings.getInstance().getIntValue("uc_cookie_type") ? 
                android.webkit.CookieManager.getInstance().acceptCookie() : nativeAcceptCookie();
    }

    public final void setCookie(String url, String value)
    {
        if(1 == UCBrowserSettings.getInstance().getIntValue("uc_cookie_type"))
            android.webkit.CookieManager.getInstance().setCookie(url, value);
        else
            nativeSetCookie(url, value);
    }

    @Jni
    public final String getCookie(String url)
    {
        return 1 == UCBrowserSettings.getInstance().getIntValue("uc_cookie_type") ? 
                android.webkit.CookieManager.getInstance().getCookie(url) : nativeGetCookie(url);
    }

    /**
     * Converts the UrlInfo with toString and then follows the same routing as the String form.
     */
    @Jni
    public final String getCookie(UrlInfo url)
    {
        return getCookie(url.toString());
    }

    /**
     * Acts only when uc_cookie_type is 2 or 3 and the array has at least one entry. With type 1,
     * null or an empty array, nothing is removed and nothing reports it.
     */
    public final void removeCookiesForDomains(String[] strings)
    {
        if((2 == UCBrowserSettings.getInstance().getIntValue("uc_cookie_type")
          || 3 == UCBrowserSettings.getInstance().getIntValue("uc_cookie_type"))
          && strings != null && strings.length > 0)
            nativeRemoveCookiesForDomains(strings);
    }

    public final void removeSessionCookie()
    {
        if(1 == UCBrowserSettings.getInstance().getIntValue("uc_cookie_type"))
            android.webkit.CookieManager.getInstance().removeSessionCookie();
        else
            nativeRemoveSessionCookie();
    }

    public final void removeAllCookie()
    {
        if(1 == UCBrowserSettings.getInstance().getIntValue("uc_cookie_type"))
            android.webkit.CookieManager.getInstance().removeAllCookie();
        else
            nativeRemoveAllCookie();
    }

    public final boolean hasCookies()
    {
        return 1 == UCBrowserSettings.getInstance().getIntValue("uc_cookie_type") ? 
                android.webkit.CookieManager.getInstance().hasCookies() : nativeHasCookies();
    }

    public final void removeExpiredCookie()
    {
        if(1 == UCBrowserSettings.getInstance().getIntValue("uc_cookie_type"))
            android.webkit.CookieManager.getInstance().removeExpiredCookie();
        else
            nativeRemoveExpiredCookie();
    }

    /**
     * With type 1, the platform is queried through reflection on API 12 (HONEYCOMB_MR1) or later,
     * and false is returned on earlier versions.
     */
    public final boolean allowFileSchemeCookies()
    {
        return 1 == UCBrowserSettings.getInstance().getIntValue("uc_cookie_type") ? (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR1 ? 
                ((Boolean)ReflectionHelper.invokeMethod(android.webkit.CookieManager.getInstance(), "allowFileSchemeCookies", null, null)).booleanValue() : false) : 
                nativeAllowFileSchemeCookies();
    }

    /**
     * With type 1 below API 12, the request is silently ignored.
     */
    public final void setAcceptFileSchemeCookies(boolean accept)
    {
        if(1 == UCBrowserSettings.getInstance().getIntValue("uc_cookie_type"))
        {
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR1)
                ReflectionHelper.invokeMethod(android.webkit.CookieManager.getInstance(), "setAcceptFileSchemeCookies", new Class[] {
                    Boolean.TYPE
                }, new Object[] {
                    Boolean.valueOf(accept)
                });
        } else
        {
            nativeSetAcceptFileSchemeCookies(accept);
        }
    }

    private static native boolean nativeAcceptCookie();

    private static native void nativeSetAcceptCookie(boolean accept);

    private static native void nativeSetAcceptFileSchemeCookies(boolean accept);

    private static native boolean nativeAllowFileSchemeCookies();

    private static native String nativeGetCookie(String url);

    private static native void nativeSetCookie(String url, String value);

    private static native void nativeRemoveAllCookie();

    private static native void nativeClearCachedCookies();

    private static native void nativeRemoveSessionCookie();

    private static native void nativeRemoveCookiesForDomains(String domains[]);

    private static native boolean nativeHasCookies();

    private static native void nativeRemoveExpiredCookie();

    /**
     * Runs once at class load. The sort leaves publicSuffixes in ascending String order whatever
     * order the literal uses.
     */
    static 
    {
        minDomainLength = 6;
        maxDomainLength = 8;
        publicSuffixes = (new String[] {
            "ac", "co", "com", "ed", "edu", "go", "gouv", "gov", "info", "lg", 
            "ne", "net", "or", "org"
        });
        Arrays.sort(CookieManager.publicSuffixes);
        domainMatcher = new DomainMatcher((byte)0);
    }

    private static final int minDomainLength;
    private static final int maxDomainLength;
    private static final String publicSuffixes[];
    private static final DomainMatcher domainMatcher;
}
