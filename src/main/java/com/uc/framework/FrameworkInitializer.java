package com.uc.framework;

import com.uc.framework.core.FrameworkContext;

/**
 * Keeps the environment the start path built, for the code that is made without one
 * (LegacyEnvironmentBase and the classes on it).
 */
public final class FrameworkInitializer {
    private static FrameworkContext sEnvironment;

    private FrameworkInitializer() {
    }

    public static void initWith(FrameworkContext environment) {
        sEnvironment = environment;
    }

    public static FrameworkContext getEnvironment() {
        return sEnvironment;
    }
}
