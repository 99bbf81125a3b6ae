package com.uc.addon.engine;

import android.content.Context;

/**
 * The application context the add-on engine works with, set when the engine starts.
 */
public final class AddonContext {
    public static Context appContext;

    private AddonContext() {
    }
}
