package com.MelvaLor.webkit;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.MelvaLor.Public.Interface.IUCMobileWebKit;
import com.MelvaLor.Public.Interface.IWebResources;
import com.MelvaLor.business.core.CoreBusinessManager;

import java.util.HashMap;

/**
 * The engine's process-wide object: made once by init, it holds the application context, the
 * engine's resources and its notifier to the shell.
 */
public final class UCMobileWebKit implements IUCMobileWebKit {
    private static UCMobileWebKit sInstance;
    private static boolean sZoomNotificationDisabled;
    private static boolean sCoreLoaded;

    public final Context context;
    public final ListenerCenter notifier = ListenerCenter.getInstance();
    final boolean debug;
    final boolean monitorEnabled;
    private final IWebResources resources;
    private boolean screenLocked;

    private UCMobileWebKit(Context context, boolean debug, boolean monitorEnabled) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.debug = debug;
        this.monitorEnabled = monitorEnabled;
        this.resources = new WebResourceStore(this.context.getResources());
    }

    /** Null until init has run. */
    public static UCMobileWebKit getInstance() {
        return sInstance;
    }

    public static synchronized IUCMobileWebKit init(Context context, boolean isDebug, boolean enableMonitor) {
        if (sInstance == null) {
            sInstance = new UCMobileWebKit(context, isDebug, enableMonitor);
        }
        return sInstance;
    }

    /**
     * Loads the engine's native library from coreSoPath and makes the engine's object. Throws
     * UnsatisfiedLinkError when the library can't be loaded.
     */
    public static boolean initCoreSo(Context context, String coreSoPath) {
        System.load(coreSoPath);
        sCoreLoaded = true;
        return init(context, false, false) != null;
    }

    static boolean isCoreLoaded() {
        return sCoreLoaded;
    }

    /** Type 1 is the resource data, type 2 the config data that the business side keeps. */
    public static HashMap getBusinessInfo(int code) {
        return CoreBusinessManager.getBusinessData(code);
    }

    public static boolean isZoomNotificationDisabled() {
        return sZoomNotificationDisabled;
    }

    public static void setZoomNotificationDisabled(boolean disabled) {
        sZoomNotificationDisabled = disabled;
    }

    /** The engine's drawable of that name, or null. */
    public final Drawable getDrawable(String name) {
        return resources.getDrawable(name);
    }

    @Override
    public final void updateBussinessInfo(int infoType, int operationType, String key, Object value) {
        CoreBusinessManager.getInstance().updateBussinessInfo(infoType, operationType, key, value);
    }

    /** While the screen is locked, web views pause their timers. */
    @Override
    public final void onScreenLock() {
        screenLocked = true;
        WebViewEx.setAllTimersPaused(true);
    }

    @Override
    public final void onScreenUnLock() {
        screenLocked = false;
        WebViewEx.setAllTimersPaused(false);
    }

    public final boolean isScreenLocked() {
        return screenLocked;
    }
}
