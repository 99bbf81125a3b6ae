package com.uc.base.util.device;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.uc.base.system.app.AppContextHolder;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * The size of the screen as the browser lays it out, and the device facts that go with it
 * (memory, CPU, vendor, the device id).
 */
public final class ScreenMetrics {
    private static final String PREFS = "device_info";

    /** The current width and height of the display in pixels; the main activity updates them. */
    public static int width;
    public static int height;
    /** The part of the display left to the browser (less the status bar). */
    public static int usableWidth;
    public static int usableHeight;
    public static float density = 1f;

    private ScreenMetrics() {
    }

    public static void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        width = dm.widthPixels;
        height = dm.heightPixels;
        usableWidth = width;
        usableHeight = height;
        density = dm.density;
    }

    public static int getScreenWidth() {
        return width;
    }

    public static int getCurrentWidth() {
        return width;
    }

    /** "width*height" in pixels. */
    public static String getResolution() {
        return width + "*" + height;
    }

    public static String getVendor() {
        return Build.MANUFACTURER;
    }

    /** The instruction set of the CPU, e.g. "arm64-v8a". */
    public static String getCpuArch() {
        if (Build.SUPPORTED_ABIS != null && Build.SUPPORTED_ABIS.length > 0) {
            return Build.SUPPORTED_ABIS[0];
        }
        return System.getProperty("os.arch");
    }

    /** Free memory of the device in KB. */
    public static long getAvailableMemory() {
        Context c = AppContextHolder.getContext();
        if (c == null) {
            return 0;
        }
        ActivityManager am = (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return 0;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.availMem / 1024L;
    }

    /** Total memory of the device in KB, from /proc/meminfo. */
    public static long getTotalMemory() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/meminfo"));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("MemTotal:")) {
                    String digits = line.replaceAll("[^0-9]", "");
                    return digits.length() == 0 ? 0 : Long.parseLong(digits);
                }
            }
        } catch (IOException e) {
            // unknown
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        return 0;
    }

    /** The device id of the phone, or null where the app may not read it. */
    public static String getImei() {
        Context c = AppContextHolder.getContext();
        if (c == null) {
            return null;
        }
        try {
            TelephonyManager tm = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
            return tm != null ? tm.getDeviceId() : null;
        } catch (SecurityException e) {
            return null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static SharedPreferences prefs() {
        Context c = AppContextHolder.getContext();
        return c != null ? c.getSharedPreferences(PREFS, Context.MODE_PRIVATE) : null;
    }

    /** The device id saved by saveImei, or null. */
    public static String getStoredImei() {
        SharedPreferences p = prefs();
        return p != null ? p.getString("imei", null) : null;
    }

    public static void saveImei(String imei) {
        SharedPreferences p = prefs();
        if (p != null) {
            p.edit().putString("imei", imei).apply();
        }
    }
}
