package com.uc.framework;

/**
 * A window controller made without an environment; see LegacyEnvironmentBase.
 */
public class LegacyEnvironmentFrame extends LegacyEnvironmentBase {
    public LegacyEnvironmentFrame() {
        super();
    }
}
