package com.MelvaLor.Public.Interface;

/**
 * The engine's global settings, by key. A key never set reads as 0, false or null.
 */
public interface IUCBrowserSettings {
    void setIntValue(String key, int value);

    int getIntValue(String key);

    void setBoolValue(String key, boolean value);

    boolean getBoolValue(String key);

    void setStringValue(String key, String value);

    String getStringValue(String key);
}
