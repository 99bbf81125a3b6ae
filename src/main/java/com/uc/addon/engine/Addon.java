package com.uc.addon.engine;

import android.content.Context;
import android.content.Intent;

import com.uc.addon.sdk.AddonCallback;

/**
 * One add-on as the engine holds it. Events reach the add-on's package as broadcasts; the
 * add-on's own code runs in its own package, so the engine only tracks its state.
 */
public final class Addon {
    public static final String ACTION_EVENT = "addon.action.EVENT";

    private final AddonInfo info;
    private boolean enabled = true;
    private boolean loaded = true;

    public Addon(AddonInfo info) {
        this.info = info;
    }

    public AddonInfo getInfo() {
        return info;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            AddonEngine.getInstance().onAddonStateChanged(this, enabled ? 1 : 0);
        }
    }

    public void unload() {
        loaded = false;
    }

    /**
     * Sends the named event with its argument to the add-on's package. Returns false when the
     * add-on is disabled or no context is set; the callback, when given, hears the outcome.
     */
    public boolean sendEvent(String event, Object arg, AddonCallback callback) {
        Context context = AddonContext.appContext;
        boolean sent = false;
        if (enabled && context != null && info != null && info.packageName != null) {
            Intent intent = new Intent(ACTION_EVENT);
            intent.setPackage(info.packageName);
            intent.putExtra("event", event);
            if (arg != null) {
                intent.putExtra("arg", String.valueOf(arg));
            }
            context.sendBroadcast(intent);
            sent = true;
        }
        if (callback != null) {
            callback.onResult(event, sent);
        }
        return sent;
    }

    @Override
    public String toString() {
        return info == null ? "addon" : info.id + "(" + info.packageName + ")";
    }
}
