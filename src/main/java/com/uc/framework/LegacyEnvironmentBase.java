package com.uc.framework;

/**
 * A controller made without an environment: it stands on the one the start path built
 * (FrameworkInitializer.initWith), so it can be created anywhere after the start.
 */
public class LegacyEnvironmentBase extends EmptyWindowListener {
    public LegacyEnvironmentBase() {
        super(FrameworkInitializer.getEnvironment());
    }
}
