package com.uc.browser.splashscreen;

/**
 * What the last splash was: its type, when it was shown, and whether it was shown at all.
 */
public final class SplashConfig {
    public int type;
    public long showTime;
    public boolean displayed;
}
