package com.MelvaLor.Public.Interface;

/**
 * User agents by key or by url, and the HUC settings that go with them.
 */
public interface IUserAgent {
    void setUserAgent(String key, String userAgent);

    /** The user agent to use for the url's host. */
    String getUserAgent(String url);

    String getHUCStringValue(String key);
}
