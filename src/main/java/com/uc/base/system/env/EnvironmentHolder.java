package com.uc.base.system.env;

/**
 * Keeps the environment that start-up installs; a default one is made if none was installed.
 */
public final class EnvironmentHolder {
    private static DefaultEnvironment environment;

    private EnvironmentHolder() {
    }

    public static synchronized void install(DefaultEnvironment env) {
        environment = env;
    }

    public static synchronized DefaultEnvironment get() {
        if (environment == null) {
            environment = new DefaultEnvironment();
        }
        return environment;
    }
}
