package com.uc.base.system.config;

/**
 * Settings of the distribution channel this build is for.
 */
public final class ChannelConfig {
    /** The browser starts in the background (no splash screen). */
    public static boolean isBackgroundLaunch = false;
    /** Which splash screen the launcher shows: 0 the default one. */
    public static int splashType = 0;
    /** Shared bitmaps are recycled when the skin changes. */
    public static boolean recycleEnabled = true;

    private ChannelConfig() {
    }
}
