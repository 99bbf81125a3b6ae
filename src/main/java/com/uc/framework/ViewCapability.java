package com.uc.framework;

/**
 * A view that tells whether it can serve the current item.
 */
public interface ViewCapability {
    boolean isSupported();
}
