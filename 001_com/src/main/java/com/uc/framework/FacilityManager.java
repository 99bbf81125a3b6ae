package com.uc.framework;

import com.uc.framework.core.FrameworkContext;

/**
 * Sets up the facilities that controllers share on the environment.
 */
public final class FacilityManager {
    private static FrameworkContext sEnvironment;

    private FacilityManager() {
    }

    public static void initFacility(FrameworkContext environment) {
        sEnvironment = environment;
    }

    public static FrameworkContext getEnvironment() {
        return sEnvironment;
    }
}
