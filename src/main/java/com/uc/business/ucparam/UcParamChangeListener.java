package com.uc.business.ucparam;

/**
 * Hears the parameters it registered for. It is told before the new value is stored, so
 * ConfigManager.getValue still returns the old one. The result says whether the key was handled.
 */
public interface UcParamChangeListener {
    boolean onUcParamChange(UcParamChangeType type, String key, String value);
}
