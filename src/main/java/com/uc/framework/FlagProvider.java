package com.uc.framework;

/**
 * A view that reports one flag of its state.
 */
public interface FlagProvider {
    boolean getFlag();
}
