package com.MelvaLor.Public.Interface;

/**
 * The settings of one web view.
 */
public interface IUCWebSettings {
    void setJavaScriptEnabled(boolean enabled);

    boolean getJavaScriptEnabled();

    void setUserAgentString(String userAgent);

    String getUserAgentString();
}
