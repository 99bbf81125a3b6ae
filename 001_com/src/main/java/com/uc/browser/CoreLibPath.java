package com.uc.browser;

import android.content.Context;

import com.uc.base.system.app.AppContextHolder;

/**
 * The folder the web engine's native libraries are installed in.
 */
final class CoreLibPath {
    private CoreLibPath() {
    }

    static String get() {
        Context context = AppContextHolder.getContext();
        return context != null ? context.getApplicationInfo().nativeLibraryDir : null;
    }
}
