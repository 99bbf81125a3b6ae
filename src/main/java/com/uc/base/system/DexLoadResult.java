package com.uc.base.system;

/**
 * A loaded code package: its type and the class loader of its classes.
 */
public final class DexLoadResult {
    public final DexType type;
    public final ClassLoader classLoader;

    public DexLoadResult(DexType type, ClassLoader classLoader) {
        this.type = type;
        this.classLoader = classLoader;
    }
}
