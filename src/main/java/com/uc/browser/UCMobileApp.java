/*
 * Application entry point. onCreate records the creation time, runs the app and process
 * initializers, sets up statistics and installs a handler for uncaught exceptions. It then stores
 * the data directory and application context globally, initializes screen metrics and system
 * utilities, and uploads crash log files. Shared preferences are served through PreferencesOpener
 * instead of the platform default.
 */
package com.uc.browser;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.uc.AppConfig;
import com.uc.GlobalConst;
import com.uc.base.system.SystemUtil;
import com.uc.base.system.app.AppContextHolder;
import com.uc.base.util.device.ScreenMetrics;
import com.uc.base.wa.setup.WaSetup;
import com.uc.browser.stats.WaStatsConfig;

import java.util.HashMap;

public class UCMobileApp extends Application {

    /**
     * Stays 0 until onCreate runs.
     */
    private static long createTime = 0;
    /**
     * Set at class initialization, before onCreate assigns createTime.
     */
    private static long launchTime = System.currentTimeMillis();
    
    static final HashMap sessionMap = new HashMap();
    
    public static long getLaunchTime() {
        return launchTime;
    }
    
    public static long getCreateTime() {
        return createTime;
    }
    
    public static void markInitialized() {
        if (!AppConfig.sInitialized) {
            AppConfig.sInitialized = true;
        }
    }
    
    @Override
    public void onCreate() {
        createTime = System.currentTimeMillis();
        super.onCreate();
        new AppInitializer(this);
        new ProcessInitializer();
        WaSetup.init(getApplicationContext(), new WaStatsConfig());
        // The crash handler is installed before the later setup steps, so exceptions they throw
        // reach it.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(getApplicationContext()));
        GlobalConst.gDataDir = getApplicationInfo().dataDir;
        Context context = getApplicationContext();
        // Only a non-null context replaces the global holder's value.
        if (context != null) {
            AppContextHolder.context = context;
        }
        ScreenMetrics.init(this);
        SystemUtil.initialize(this);
        CrashLogFilesUploader.upload(getApplicationContext());
    }

    @Override
    public SharedPreferences getSharedPreferences(String name, int mode) {
        // Each call builds a new opener for the given name and mode.
        return (new PreferencesOpener(this, name, mode)).getPreferences();
    }
}
