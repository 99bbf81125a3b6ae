/*
 * Keeps one engine object per process, made by init or initCoreSo, and passes the shell's
 * lifecycle calls to all web views through WebViewEx's static methods. Screen lock and pause are
 * tracked as two flags, and timers run again only when both are clear. Memory reports and extra
 * log lines from the shell are stored under their own locks for reading back. Resource calls are
 * forwarded to the resource store, and business-data calls to CoreBusinessManager.
 */
package com.MelvaLor.webkit;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.MelvaLor.Public.Interface.IUCMobileWebKit;
import com.MelvaLor.Public.Interface.IWebResources;
import com.MelvaLor.Public.Interface.IWebResourcesListener;
import com.MelvaLor.business.core.CoreBusinessManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import static com.uc.base.util.temp.IoUtils.closeQuietly;

/**
 * The engine's process-wide object: made once by init, it holds the application context, the
 * engine's resources and its notifier to the shell.
 */
public final class UCMobileWebKit implements IUCMobileWebKit {
    /**
     * Cap on extraLog's length; at this size each new line drops the oldest one.
     */
    private static final int EXTRA_LOG_LINES = 200;
    private static UCMobileWebKit sInstance;
    private static boolean sZoomNotificationDisabled;

    public final Context context;
    public final ListenerCenter notifier = ListenerCenter.getInstance();
    final boolean debug;
    final boolean monitorEnabled;
    private final IWebResources resources;
    private boolean screenLocked;
    private boolean paused;
    /**
     * Every access is synchronized on the map itself.
     */
    private final Map<String, Long> memoryReport = new HashMap<String, Long>();
    private final LinkedList<String> extraLog = new LinkedList<String>();

    private UCMobileWebKit(Context context, boolean debug, boolean monitorEnabled) {
        // Prefers the application context, since this object lives for the whole process; the
        // given context is kept only when it has none.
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
        // Only the first call makes the object; later calls return it unchanged and ignore their
        // debug and monitor flags.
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
        // init never returns null, so the result is true once the library has loaded; if init
        // already ran, its earlier flags stay.
        return init(context, false, false) != null;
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
        // Timers restart only when the shell is not also paused: after lock, pause and unlock they
        // stay paused until onResume.
        if (!paused) {
            WebViewEx.setAllTimersPaused(false);
        }
    }

    public final boolean isScreenLocked() {
        return screenLocked;
    }

    @Override
    public final void onPause() {
        paused = true;
        WebViewEx.setAllTimersPaused(true);
    }

    @Override
    public final void onResume() {
        paused = false;
        // The same rule from the other side: resuming while the screen is still locked leaves the
        // timers paused.
        if (!screenLocked) {
            WebViewEx.setAllTimersPaused(false);
        }
    }

    @Override
    public final void onDestroy() {
        // Timers are stopped before the memory of every view is freed as critical.
        WebViewEx.setAllTimersPaused(true);
        WebViewEx.freeAllMemory(true);
    }

    @Override
    public final void onOrientationChanged() {
        WebViewEx.relayoutAll();
    }

    @Override
    public final void freeMemory(boolean critical) {
        WebViewEx.freeAllMemory(critical);
        if (critical) {
            // Only a critical free also tells the resource store, with the fixed mask 0x1F, that
            // its resources changed.
            resources.onResourcesChanged(0x1F);
        }
    }

    @Override
    public final void reportMemory(String item, long value) {
        synchronized (memoryReport) {
            memoryReport.put(item, value);
        }
    }

    /** The last value the shell reported for the item, or -1. */
    public final long getReportedMemory(String item) {
        synchronized (memoryReport) {
            Long value = memoryReport.get(item);
            // An item never reported gives -1.
            return value != null ? value : -1L;
        }
    }

    @Override
    public final void extraLog(String line) {
        synchronized (extraLog) {
            // Drops the oldest line before adding when the cap is reached, so with 200 lines
            // stored the 201st removes the first and the size stays 200.
            if (extraLog.size() == EXTRA_LOG_LINES) {
                extraLog.removeFirst();
            }
            extraLog.addLast(line);
        }
    }

    /** The extra log's lines, oldest first. */
    public final String[] getExtraLog() {
        synchronized (extraLog) {
            // Returns a copy taken under the lock, so later lines do not change the array a caller
            // holds.
            return extraLog.toArray(new String[0]);
        }
    }

    @Override
    public final void downloadFinish(int type, boolean success) {
        // Success travels as the first number, 1 or 0; the last value is always 0.
        ListenerCenter.notifyEvent("DOWNLOAD_FINISH", type, success ? 1L : 0L, 0L);
    }

    /** Copies the package into the engine's plugin folder, under its own file name. */
    @Override
    public final boolean installAmusePlugin(String path) {
        File source = new File(path);
        if (!source.isFile()) {
            return false;
        }
        // The target sits in the app's private plugins directory, and a file of the same name
        // there is overwritten.
        File target = new File(context.getDir("plugins", Context.MODE_PRIVATE), source.getName());
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(source);
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            // A failed copy removes the partly written target so no truncated package is left.
            target.delete();
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    @Override
    public final void onResourcesChanged(int bits) {
        resources.onResourcesChanged(bits);
    }

    @Override
    public final void setWebResourcesListener(IWebResourcesListener listener) {
        // The listener is stored on the notifier's listeners, not on this object, and replaces any
        // set before.
        notifier.listeners.webResourcesListener = listener;
    }
}
