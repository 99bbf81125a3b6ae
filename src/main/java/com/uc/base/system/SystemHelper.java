package com.uc.base.system;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Base64;

import com.uc.base.system.app.AppContextHolder;
import com.uc.base.util.assistant.ErrorReporter;

import java.io.File;

/**
 * System actions of the browser shell (settings screens, other apps, the barcode scanner) and the
 * state it shares with the native part of the browser (foreground, exit flag).
 *
 * The M9 codec lives in the browser's native library, which this build does not ship: without it
 * the codec methods return null, which their callers take as "could not encode".
 */
public final class SystemHelper {
    /** Request code of the barcode scanner; its result reaches the main activity. */
    public static final int REQUEST_BARCODE = 5;
    public static final String ACTION_BARCODE_SCAN = "com.MelvaLor.action.BARCODE_SCAN";

    private static final SystemHelper instance = new SystemHelper();

    private static boolean foreground;
    private static boolean exiting;
    private boolean startFromLauncher;
    private String lastDateTimePickerResult;

    private SystemHelper() {
    }

    public static SystemHelper getInstance() {
        return instance;
    }

    // --- state shared with the native part

    public static synchronized void nativeSetForeground(boolean isForeground) {
        foreground = isForeground;
    }

    public static synchronized boolean isForeground() {
        return foreground;
    }

    public static synchronized boolean isRunningInBackground() {
        return !foreground;
    }

    /** In the background, or in front of a locked or dark screen. */
    public static boolean isRunnningInBackgroundOrScreenLock() {
        if (isRunningInBackground()) {
            return true;
        }
        Context c = AppContextHolder.getContext();
        if (c == null) {
            return false;
        }
        KeyguardManager km = (KeyguardManager) c.getSystemService(Context.KEYGUARD_SERVICE);
        PowerManager pm = (PowerManager) c.getSystemService(Context.POWER_SERVICE);
        return (km != null && km.inKeyguardRestrictedInputMode()) || (pm != null && !pm.isScreenOn());
    }

    public static synchronized void setAppExitFlag() {
        exiting = true;
    }

    public static synchronized boolean isAppExiting() {
        return exiting;
    }

    public boolean isStartFromLauncher() {
        return startFromLauncher;
    }

    public void setIsStartFromLauncher(boolean fromLauncher) {
        startFromLauncher = fromLauncher;
    }

    /** Keeps the date or time the user picked for the page that asked for it. */
    public void nativeCallBackByDateTimePicker(String result) {
        lastDateTimePickerResult = result;
    }

    public String getLastDateTimePickerResult() {
        return lastDateTimePickerResult;
    }

    // --- M9 codec (native library)

    public byte[] nativeM9Encode(byte[] data) {
        return null;
    }

    public byte[] nativeM9Decode(byte[] data) {
        return null;
    }

    /** The M9 code of the UTF-8 text as URL-safe Base64, or null when it cannot be encoded. */
    public static String m9Base64UrlEncodeStr(String text) {
        if (text == null) {
            return null;
        }
        byte[] encoded;
        try {
            encoded = instance.nativeM9Encode(text.getBytes("UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            return null;
        }
        return encoded == null ? null : Base64.encodeToString(encoded, Base64.URL_SAFE | Base64.NO_WRAP);
    }

    // --- system

    public static boolean isAirplaneModeOn(Context c) {
        return Settings.Global.getInt(c.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    /** "host:port" of the proxy of the current network, or null without one. */
    public static String getApnProxy() {
        String host = System.getProperty("http.proxyHost");
        if (host == null || host.length() == 0) {
            return null;
        }
        String port = System.getProperty("http.proxyPort");
        return port == null || port.length() == 0 ? host : host + ":" + port;
    }

    /** The name of the current access point: "wifi", the mobile network's extra info, or "". */
    public String getCurrentIAPName() {
        Context c = AppContextHolder.getContext();
        if (c == null) {
            return "";
        }
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        if (info == null || !info.isConnected()) {
            return "";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        String extra = info.getExtraInfo();
        return extra != null ? extra : info.getTypeName();
    }

    public static Bitmap createBitmap(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /** {package name, version name, label} of an installed app, or null. */
    public String[] getAppInfoByPackageName(Context c, String packageName) {
        if (c == null || packageName == null) {
            return null;
        }
        PackageManager pm = c.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(packageName, 0);
            CharSequence label = info.applicationInfo != null ? pm.getApplicationLabel(info.applicationInfo) : packageName;
            return new String[] {packageName, info.versionName, String.valueOf(label)};
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static boolean start(Context c, Intent intent) {
        if (!(c instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            c.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public void openWifiSetting(Context c) {
        start(c, new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    public void openAccessPointSetting(Context c) {
        start(c, new Intent(Settings.ACTION_APN_SETTINGS));
    }

    /** Lets another app open the URL; false when none can. */
    public boolean openUrlByOtherApp(Context c, String url) {
        if (c == null || url == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        return start(c, intent);
    }

    /** A local file is handed to the media scanner; anything else to the app that views it. */
    public void sendBroadcast(Context c, String path) {
        if (c == null || path == null) {
            return;
        }
        if (path.startsWith("/") || path.startsWith("file://")) {
            Uri uri = path.startsWith("/") ? Uri.fromFile(new File(path)) : Uri.parse(path);
            c.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } else {
            openUrlByOtherApp(c, path);
        }
    }

    public void startBarcodeScan(Context c, boolean fromInput, boolean showHistory) {
        startBarcodeScan(c, fromInput, showHistory, false);
    }

    /** Opens the barcode scanner; its result comes back to the activity with REQUEST_BARCODE. */
    public void startBarcodeScan(Context c, boolean fromInput, boolean showHistory, boolean fromShortcut) {
        Intent intent = new Intent(ACTION_BARCODE_SCAN);
        intent.setPackage(c.getPackageName());
        intent.putExtra("from_input", fromInput);
        intent.putExtra("show_history", showHistory);
        intent.putExtra("from_shortcut", fromShortcut);
        try {
            if (c instanceof Activity) {
                ((Activity) c).startActivityForResult(intent, REQUEST_BARCODE);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                c.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            ErrorReporter.reportHandledException();
        }
    }
}
