package com.uc.build;

/**
 * Facts of this build shown in the version dialog.
 */
public final class BuildInfo {
    /** The release level of the build. */
    public static final String level = "release";

    private BuildInfo() {
    }
}
