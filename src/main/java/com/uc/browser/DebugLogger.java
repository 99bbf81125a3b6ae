package com.uc.browser;

import com.MelvaLor.Public.Interface.CoreFactory;
import com.MelvaLor.Public.Interface.IUCMobileWebKit;

/**
 * The shell's way to the web engine: its lifecycle calls, memory reports and extra log lines.
 * Callers check AppConfig.sCoreLoaded (or mainReady) first where the engine may not be up yet.
 */
public final class DebugLogger {
    private DebugLogger() {
    }

    public static IUCMobileWebKit getInstance() {
        return CoreFactory.getUCMobileWebKit();
    }
}
