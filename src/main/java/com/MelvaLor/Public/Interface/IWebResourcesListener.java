package com.MelvaLor.Public.Interface;

/**
 * The shell supplies an engine resource that the engine asked for: key and value type (0 text,
 * 1 bitmap, 2 drawable, 3 colour, 4 resource id).
 */
public interface IWebResourcesListener {
    void notifyShellSetValue(String key, int type);
}
