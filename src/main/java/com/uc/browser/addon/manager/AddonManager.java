package com.uc.browser.addon.manager;

import android.view.ViewGroup;

import com.uc.addon.adapter.AddonHost;
import com.uc.addon.sdk.remote.protocol.RemoteFloatView;

import java.util.HashMap;

/**
 * The add-ons' views on the browser: the floating views each add-on keeps over the active window
 * (by add-on id) and the host that tells which window is active.
 */
public final class AddonManager {
    public final AddonHost host;
    public final HashMap<String, RemoteFloatView> floatViews = new HashMap<String, RemoteFloatView>();

    public AddonManager(AddonHost host) {
        this.host = host;
    }

    /**
     * Takes the view off the window. The view stays registered, so the add-on can show it again;
     * callers may do this while walking floatViews.
     */
    public final void removeFloatView(RemoteFloatView view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
