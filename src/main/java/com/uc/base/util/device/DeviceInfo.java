package com.uc.base.util.device;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.UserManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.webkit.WebSettings;

import com.uc.base.system.app.AppContextHolder;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;

/**
 * What the native part of the browser and the statistics ask about the device: its ids, network,
 * SIM, ROM, memory, location and user agents. Values that the app may not read come back as
 * "null" or empty.
 */
public final class DeviceInfo {
    /** User agent types. */
    public static final int UA_MOBILE = 0;
    public static final int UA_DESKTOP = 1;

    /** The location provider in use and the last location it gave. */
    public static final class LocationState {
        public String provider;
        public Location lastLocation;
    }

    private static DeviceInfo instance;
    public static Context context;

    public final LocationState locationState = new LocationState();
    public final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            locationState.lastLocation = location;
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };
    /** Message 1 stops the location updates. */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1 && locationState.provider != null && context != null) {
                LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                if (lm != null) {
                    lm.removeUpdates(locationListener);
                }
                locationState.provider = null;
            }
        }
    };
    /** The user agent of the system's web view, once loaded. */
    public String systemUserAgent;

    private DeviceInfo() {
    }

    /** The device info, or null before the app has a context. */
    public static synchronized DeviceInfo getInstance() {
        if (instance == null) {
            Context c = AppContextHolder.getContext();
            if (c == null) {
                return null;
            }
            context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
            instance = new DeviceInfo();
        }
        return instance;
    }

    private static Context ctx() {
        if (context == null) {
            getInstance();
        }
        return context;
    }

    private static TelephonyManager telephony() {
        Context c = ctx();
        return c == null ? null : (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static String orNull(String s) {
        return s == null || s.length() == 0 ? "null" : s;
    }

    /** Reads the device facts once the app has a context. */
    public static void init() {
        getInstance();
    }

    /** 1 in the browser's main process, 0 in its other processes. */
    public static int getRunMode() {
        Context c = ctx();
        if (c == null) {
            return 0;
        }
        int pid = android.os.Process.myPid();
        android.app.ActivityManager am = (android.app.ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
        java.util.List<android.app.ActivityManager.RunningAppProcessInfo> list = am != null ? am.getRunningAppProcesses() : null;
        if (list != null) {
            for (android.app.ActivityManager.RunningAppProcessInfo info : list) {
                if (info.pid == pid) {
                    return c.getPackageName().equals(info.processName) ? 1 : 0;
                }
            }
        }
        return 1;
    }

    /** The prefix of the keys of this device's records: the package name and "_". */
    public static String getKeyPrefix() {
        return getPackageName() + "_";
    }

    // --- ids

    /** The id of this device: the Android id, else the device id of the phone. */
    public static String getDeviceId() {
        String id = getAndroidId();
        return id != null && id.length() > 0 ? id : getImei();
    }

    public static String readImei() {
        return getImei();
    }

    public static String getImei() {
        try {
            TelephonyManager tm = telephony();
            return orNull(tm != null ? tm.getDeviceId() : null);
        } catch (RuntimeException e) {
            return "null";
        }
    }

    public static String getImsi() {
        try {
            TelephonyManager tm = telephony();
            return orNull(tm != null ? tm.getSubscriberId() : null);
        } catch (RuntimeException e) {
            return "null";
        }
    }

    public static String getAndroidId() {
        Context c = ctx();
        return c == null ? null : Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getMacAddress() {
        String[] wifi = getWifi();
        return wifi[1];
    }

    /** The serial number of the current user, or null before API 17. */
    public static String getUserSerial() {
        Context c = ctx();
        if (c == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return null;
        }
        UserManager um = (UserManager) c.getSystemService(Context.USER_SERVICE);
        return um == null ? null : String.valueOf(um.getSerialNumberForUser(android.os.Process.myUserHandle()));
    }

    // --- SIM and network

    /** {MCC, MNC} of the network operator, "null" where unknown. */
    public static String[] getMccAndMnc() {
        TelephonyManager tm = telephony();
        String op = tm != null ? tm.getNetworkOperator() : null;
        if (op == null || op.length() < 4) {
            return new String[] {"null", "null"};
        }
        return new String[] {op.substring(0, 3), op.substring(3)};
    }

    /** {phone type, LAC, cell id}; 0 where unknown. */
    public static int[] getPhonetypeAndLacAndCid() {
        int[] result = new int[3];
        TelephonyManager tm = telephony();
        if (tm == null) {
            return result;
        }
        result[0] = tm.getPhoneType();
        try {
            Object location = tm.getCellLocation();
            if (location instanceof GsmCellLocation) {
                result[1] = ((GsmCellLocation) location).getLac();
                result[2] = ((GsmCellLocation) location).getCid();
            }
        } catch (RuntimeException e) {
            // no permission for the cell
        }
        return result;
    }

    public static boolean getNetworkState() {
        Context c = ctx();
        ConnectivityManager cm = c == null ? null : (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /** {SSID, MAC address} of the Wi-Fi, "null" where unknown. */
    public static String[] getWifi() {
        Context c = ctx();
        WifiManager wm = c == null ? null : (WifiManager) c.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm != null ? wm.getConnectionInfo() : null;
        if (info == null) {
            return new String[] {"null", "null"};
        }
        return new String[] {orNull(info.getSSID()), orNull(info.getMacAddress())};
    }

    public static String getSimNo() {
        try {
            TelephonyManager tm = telephony();
            return orNull(tm != null ? tm.getSimSerialNumber() : null);
        } catch (RuntimeException e) {
            return "null";
        }
    }

    /** The phone number of the SIM. */
    public static String getSmsNo() {
        try {
            TelephonyManager tm = telephony();
            return orNull(tm != null ? tm.getLine1Number() : null);
        } catch (RuntimeException e) {
            return "null";
        }
    }

    // --- app and system

    public static String getPackageName() {
        Context c = ctx();
        return c == null ? "" : c.getPackageName();
    }

    public static String getVersion() {
        Context c = ctx();
        if (c == null) {
            return "";
        }
        try {
            PackageInfo info = c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
            return info.versionName != null ? info.versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The ROM's build description. */
    public static String getRomInfo() {
        return Build.DISPLAY;
    }

    public static String getRomVersionCode() {
        return Build.VERSION.INCREMENTAL;
    }

    /** The class of the home screen app, or "" when none is known. */
    public static String getLauncherClassName() {
        Context c = ctx();
        if (c == null) {
            return "";
        }
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = c.getPackageManager().resolveActivity(intent, 0);
        return info != null && info.activityInfo != null ? info.activityInfo.name : "";
    }

    /** This app opens web links by default. */
    public static boolean isUCDefaultBrowser() {
        Context c = ctx();
        if (c == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://example.com"));
        ResolveInfo info = c.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return info != null && info.activityInfo != null && c.getPackageName().equals(info.activityInfo.packageName);
    }

    public static int getNavigationBarHeight() {
        Context c = ctx();
        if (c == null) {
            return 0;
        }
        int id = c.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? c.getResources().getDimensionPixelSize(id) : 0;
    }

    /** The processor line of /proc/cpuinfo ("Hardware" or "Processor"), else the ABI. */
    public static String getCpuInfo() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("Hardware") || line.startsWith("Processor") || line.startsWith("model name")) {
                    int colon = line.indexOf(':');
                    if (colon > 0) {
                        return line.substring(colon + 1).trim();
                    }
                }
            }
        } catch (IOException e) {
            // fall back to the ABI
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        return ScreenMetrics.getCpuArch();
    }

    /** Total memory in KB. */
    public static long getTotalMemory() {
        return ScreenMetrics.getTotalMemory();
    }

    /** Free memory in KB. */
    public static int getAvailableMemory() {
        return (int) ScreenMetrics.getAvailableMemory();
    }

    // --- user agents

    /** The user agent of the system's web view. */
    public static String loadSystemUserAgent() {
        Context c = ctx();
        try {
            if (c != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                return WebSettings.getDefaultUserAgent(c);
            }
        } catch (RuntimeException e) {
            // no web view on this device
        }
        String agent = System.getProperty("http.agent");
        return agent != null ? agent : "";
    }

    /**
     * The user agent of the type: UA_MOBILE the system's, UA_DESKTOP the same browser presenting
     * itself as a desktop Linux one.
     */
    public static String getUserAgent(int type) {
        String agent = loadSystemUserAgent();
        if (type != UA_DESKTOP) {
            return agent;
        }
        int open = agent.indexOf('(');
        int close = agent.indexOf(')');
        if (open >= 0 && close > open) {
            agent = agent.substring(0, open) + "(X11; Linux x86_64)" + agent.substring(close + 1);
        }
        return agent.replace(" Mobile", "");
    }

    /** The description of the device that the browser sends with its own requests. */
    public String getUserAgent() {
        return getXUCUserAgent();
    }

    /** A short description of the device for servers: model, system, screen and language. */
    public String getXUCUserAgent() {
        return Build.MODEL + "; Android " + Build.VERSION.RELEASE + "; " + ScreenMetrics.width + "*"
                + ScreenMetrics.height + "; " + Locale.getDefault().getLanguage();
    }
}
