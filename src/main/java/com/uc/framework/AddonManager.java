package com.uc.framework;

import android.content.Context;
import android.content.Intent;

import com.uc.addon.engine.Addon;
import com.uc.addon.engine.AddonEngine;
import com.uc.addon.engine.SourceListener;
import com.uc.framework.context.ContextManager;

import java.util.ArrayList;

/**
 * The framework's way to the add-on engine. FrameworkStartup starts it once the browser is up;
 * isEnabled tells whether it runs, and the activity stops it when it goes away.
 */
public final class AddonManager {
    public static AddonManager instance;
    public static boolean initialized;

    public final AddonEngine engine;

    private AddonManager(AddonEngine engine) {
        this.engine = engine;
    }

    public static synchronized AddonManager getInstance() {
        if (instance == null) {
            instance = new AddonManager(AddonEngine.getInstance());
        }
        return instance;
    }

    public static boolean isEnabled() {
        return initialized;
    }

    /** Starts the engine on the application context; once. */
    public void start(Context context) {
        if (!initialized && context != null) {
            engine.start(context);
            initialized = true;
        }
    }

    public void start() {
        start(ContextManager.getContext());
    }

    public Addon getAddon(String id) {
        return engine.getAddon(id);
    }

    public Addon findAddon(String id) {
        return engine.getAddon(id);
    }

    public ArrayList<Addon> queryAddons(Intent intent) {
        return engine.queryAddons(intent);
    }

    public void addListener(SourceListener listener) {
        engine.addSourceListener(listener);
    }

    public void removeListener(SourceListener listener) {
        engine.removeSourceListener(listener);
    }
}
