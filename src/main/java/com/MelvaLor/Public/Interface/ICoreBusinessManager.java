package com.MelvaLor.Public.Interface;

/**
 * Keeps the business information that the shell hands to the engine.
 */
public abstract class ICoreBusinessManager {
    public abstract void updateBussinessInfo(int infoType, int operationType, String key, Object value);
}
