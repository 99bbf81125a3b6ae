package com.uc.framework.core;

/**
 * Fills a ConfigRegistry with the entries of the controllers it knows.
 */
public interface RegistrarCallback {
    void register();
}
