/*
 * Declares calls to read, set and remove cookies and to switch cookie acceptance, with acceptance
 * for file-scheme urls switched separately.
 */
package com.MelvaLor.Public.Interface;

/**
 * The cookies of the engine.
 */
public interface ICookieManager {
    void setAcceptCookie(boolean accept);

    boolean acceptCookie();

    void setCookie(String url, String value);

    String getCookie(String url);

    /**
     * Takes several domains in one call, as an array.
     */
    void removeCookiesForDomains(String[] domains);

    void removeSessionCookie();

    void removeAllCookie();

    boolean hasCookies();

    void removeExpiredCookie();

    boolean allowFileSchemeCookies();

    void setAcceptFileSchemeCookies(boolean accept);
}
