/*
 * Answers questions about the device, the Android version and the app's process, and carries out
 * small system actions such as opening the install and uninstall screens, saving bitmaps, using
 * the clipboard and vibrating. Most methods get their context from AppContextHolder through
 * context() and return a harmless default (false, 0 or null) when no context is held yet, so a
 * context should be held early in start-up. Shared state is the start time behind getUptime, the
 * time of the last draw, a cache of date formats, the cached status bar height and a private
 * preferences file holding two flags. Many public methods are aliases that forward to one
 * implementation, so a change to the implementation reaches every alias.
 */
package com.uc.base.system;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.Window;
import android.view.WindowManager;

import com.uc.base.system.app.AppContextHolder;
import com.uc.base.util.assistant.UCAssert;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Facts about the device and the running app, and the small system actions the browser takes.
 */
public final class SystemUtil {
    /**
     * Name of the private preferences file that stores the dialog flag and the tabs-view flag read
     * below.
     */
    private static final String PREFS = "system_util";

    /** The status bar height in pixels, known once getStatusBarHeight has run. */
    public static int statusBarHeight;

    /**
     * Set when the class loads and set again by initialize, so getUptime measures from whichever
     * happened last.
     */
    private static long startTime = SystemClock.elapsedRealtime();
    /**
     * Time from the uptime clock of the last afterDraw call, 0 until the first one; read and
     * written only under the class lock.
     */
    private static long lastDrawTime;
    /**
     * One format per pattern for getDateFormat; the locale is fixed when a format is first made,
     * so a later change of the default locale does not reach cached formats.
     */
    private static final HashMap<String, SimpleDateFormat> dateFormats = new HashMap<String, SimpleDateFormat>();

    private SystemUtil() {
    }

    /**
     * Fills the holder only when it is empty, so a context held already is kept; resetting
     * startTime makes getUptime count from this call.
     */
    public static void initialize(Application app) {
        if (AppContextHolder.context == null) {
            AppContextHolder.context = app.getApplicationContext();
        }
        startTime = SystemClock.elapsedRealtime();
    }

    /**
     * Every context-based method goes through here, so all of them see null until some context is
     * held.
     */
    private static Context context() {
        return AppContextHolder.getContext();
    }

    /** Milliseconds since the app started. */
    public static long getUptime() {
        // elapsedRealtime keeps counting through deep sleep, so the value keeps growing while the
        // screen is off.
        return SystemClock.elapsedRealtime() - startTime;
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    /**
     * Seconds since the epoch, truncated; the cast to int wraps once the count exceeds
     * Integer.MAX_VALUE.
     */
    public static int getCurrentTime() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    /**
     * Alias of getCurrentTime, as are the next two methods.
     */
    public static int getCurrentTimeSeconds() {
        return getCurrentTime();
    }

    public static int currentTimeSeconds() {
        return getCurrentTime();
    }

    public static int getSystemTimeSeconds() {
        return getCurrentTime();
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /** The language and country of the device, e.g. "en-us". */
    public static String getLanguage() {
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        String language = locale.getLanguage().toLowerCase(Locale.ENGLISH);
        // Without a country only the language is returned, e.g. "fr"; with one, both parts are
        // lowercased, so language "fr" and country "FR" give "fr-fr".
        return country.length() == 0 ? language : language + "-" + country.toLowerCase(Locale.ENGLISH);
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    public static String getCountryCode() {
        return getCountry();
    }

    /** The name of the layout family of this device: "pad" for tablets, else "phone". */
    public static String getPlatform() {
        // With no context held isTablet is false, so the answer is "phone".
        return isTablet() ? "pad" : "phone";
    }

    /** A shared format for the pattern; use it on one thread at a time. */
    public static synchronized SimpleDateFormat getDateFormat(String pattern) {
        // The method lock guards only the map; the returned format itself is not locked.
        SimpleDateFormat format = dateFormats.get(pattern);
        if (format == null) {
            format = new SimpleDateFormat(pattern, Locale.getDefault());
            dateFormats.put(pattern, format);
        }
        return format;
    }

    /**
     * Each call returns a fresh instance, so nothing is shared with getDateFormat callers or with
     * other threads.
     */
    public static SimpleDateFormat createDateFormat(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    public static void waitMillis(long millis) {
        // Zero and negative delays return at once without sleeping.
        if (millis <= 0) {
            return;
        }
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Catching the exception clears the interrupt status; setting it again lets callers
            // further up still see the interruption, and the sleep ends early.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Sleeps on the calling thread for the given time, as waitMillis does.
     */
    public static void postDelay(long millis) {
        waitMillis(millis);
    }

    public static void assertMainThread() {
        UCAssert.mustInUiThread();
    }

    // --- draw notices: the time of the last frame drawn by the browser's windows

    public static synchronized void afterDraw() {
        // Uses uptimeMillis, which stops in deep sleep, unlike the elapsedRealtime clock behind
        // getUptime; compare the stored value only with uptimeMillis.
        lastDrawTime = SystemClock.uptimeMillis();
    }

    public static void onViewDrawn() {
        afterDraw();
    }

    public static void notifyWindowDrawn() {
        afterDraw();
    }

    /**
     * Synchronized like afterDraw, so a reader on another thread sees the latest time written.
     */
    public static synchronized long getLastDrawTime() {
        return lastDrawTime;
    }

    // --- device class

    public static boolean isTablet() {
        Context c = context();
        // Smallest width ignores rotation, so the answer does not flip with orientation; e.g. a
        // 411dp-wide phone gives false either way, a 600dp tablet true.
        return c != null && c.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isLargeScreen() {
        Context c = context();
        if (c == null) {
            return false;
        }
        // The mask keeps only the size bits; LARGE and XLARGE both pass because their constants
        // are above NORMAL and SMALL.
        int size = c.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isLandscape() {
        Context c = context();
        // A null context gives false here, which makes isPortrait answer true.
        return c != null && c.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isPortrait() {
        // Also true for an undefined or square orientation, since only landscape is tested.
        return !isLandscape();
    }

    /** At least four cores and a heap of 128 MB or more. */
    public static boolean isHighEndDevice() {
        Context c = context();
        if (c == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
        // Both parts must hold: e.g. 8 cores with a memory class of 96 MB gives false. A missing
        // activity service also gives false, which isDrawingRestricted and keepWindowInstance then
        // treat as low-end.
        return Runtime.getRuntime().availableProcessors() >= 4 && am != null && am.getMemoryClass() >= 128;
    }

    public static boolean isXiaomiDevice() {
        // Case-insensitive match on the manufacturer string; a null manufacturer gives false.
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isXiaomiRom() {
        // Also true when the build display id contains the marker, matched in any case because the
        // id is uppercased first.
        return isXiaomiDevice() || Build.DISPLAY.toUpperCase(Locale.ENGLISH).contains("MIUI");
    }

    public static boolean isSafeMode() {
        Context c = context();
        return c != null && c.getPackageManager().isSafeMode();
    }

    public static boolean isViewStatsEnabled() {
        Context c = context();
        // Reads the debuggable bit of the app's flags, so this is on only in debuggable builds.
        return c != null && (c.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    // --- what this Android version supports

    public static boolean isAnimationSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean isFullScreenSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean shouldEnableHardwareAccel() {
        // ICE_CREAM_SANDWICH is API 14; isHardwareAccelerated reports this same version test, not
        // the state of any window.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    public static boolean isHardwareAccelerated() {
        return shouldEnableHardwareAccel();
    }

    /** Versions before themed windows draw on black. */
    public static boolean shouldUseBlackBackground() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB;
    }

    public static void applyWindowStyle(Window window) {
        // Applies black as the window background whatever the version.
        window.setBackgroundDrawableResource(android.R.color.black);
    }

    public static boolean shouldApplyThemeTint() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /** The drawable cache of old versions can be cleared by reflection. */
    public static boolean canClearPreloadedDrawables() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    public static boolean hasTranslucentStatusBar() {
        // KITKAT is API 19; the five methods below return this same test or its negation.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean isTranslucentStatusBar() {
        return hasTranslucentStatusBar();
    }

    public static boolean isStatusBarTranslucent() {
        return hasTranslucentStatusBar();
    }

    public static boolean isImmersiveStatusBar() {
        return hasTranslucentStatusBar();
    }

    public static boolean isImmersiveLayout() {
        return hasTranslucentStatusBar();
    }

    public static boolean isImmersiveDisabled() {
        return !hasTranslucentStatusBar();
    }

    /** Content is laid out under a translucent status bar and must be moved below it. */
    public static boolean needsWindowOffset() {
        // Both must hold: on API 21 a window without FLAG_FULLSCREEN needs the offset; when no
        // Activity is held isFullScreen is false, so only the version test decides.
        return hasTranslucentStatusBar() && !isFullScreen();
    }

    /** The card pager of the window list needs the animation of high-end devices. */
    public static boolean isCardPagerEnabled() {
        return isHighEndDevice() && isAnimationSupported();
    }

    /** 1 the tablet layout of the card pager, 0 the phone one. */
    public static int getCardPagerStyle() {
        return isTablet() ? 1 : 0;
    }

    public static boolean supportsStatusBarColor() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isDarkStatusBarSupported() {
        // M is API 23.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** Android 4 and later put the positive button on the right. */
    public static boolean isPositiveButtonLeft() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    public static boolean isPositiveButtonFirst() {
        return isPositiveButtonLeft();
    }

    /** Sharing to the Facebook app needs send intents with streams (API 9). */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    /** True while the held activity's window is full screen. */
    public static boolean isFullScreen() {
        Context c = context();
        // The holder may hold the application context or a service, which are not activities; the
        // answer is then false.
        if (!(c instanceof Activity)) {
            return false;
        }
        Window window = ((Activity) c).getWindow();
        // Only the FLAG_FULLSCREEN bit of the window attributes is tested; a null window gives
        // false.
        return window != null
                && (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    public static boolean isStatusBarHidden() {
        return isFullScreen();
    }

    public static boolean isSplitScreen(Activity activity) {
        // The version test comes first because isInMultiWindowMode exists only from API 24; a null
        // activity gives false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity != null && activity.isInMultiWindowMode();
    }

    /** Low-end devices skip the decorative drawing. */
    public static boolean isDrawingRestricted() {
        return !isHighEndDevice();
    }

    /** Windows are kept for reuse only on high-end devices. */
    public static boolean keepWindowInstance() {
        return isHighEndDevice();
    }

    /** Silent downloads wait for a Wi-Fi connection. */
    public static boolean isDownloadRestricted() {
        return !NetworkUtil.isWifi();
    }

    /** The dialog system flag: set while dialogs must keep the system's dim. */
    public static boolean isFlagSet() {
        Context c = context();
        // False when the flag was never written or no context is held.
        return c != null && getPrefs(c).getBoolean("dialog_flag", false);
    }

    public static void setFlag(boolean set) {
        Context c = context();
        if (c != null) {
            // apply writes to disk asynchronously, but the next read already sees the new value;
            // without a context the write is dropped.
            getPrefs(c).edit().putBoolean("dialog_flag", set).apply();
        }
    }

    public static boolean isTabsViewEnabled() {
        Context c = context();
        return c != null && getPrefs(c).getBoolean("tabs_view", false);
    }

    public static void setTabsViewEnabled(boolean enabled) {
        Context c = context();
        if (c != null) {
            getPrefs(c).edit().putBoolean("tabs_view", enabled).apply();
        }
    }

    private static SharedPreferences getPrefs(Context c) {
        return c.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    // --- bars

    public static int getStatusBarHeight(Context c) {
        // Cached after the first positive lookup; a null context returns the cached value, 0 if
        // none was found. A lookup that finds nothing leaves 0, so the next call tries again.
        if (statusBarHeight > 0 || c == null) {
            return statusBarHeight;
        }
        // Looks up the framework dimension by name; an id of 0 means no such resource.
        int id = c.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            statusBarHeight = c.getResources().getDimensionPixelSize(id);
        }
        return statusBarHeight;
    }

    /** The height of the navigation bar, or 0 on devices with keys. */
    public static int getSystemBarHeight(Context c) {
        if (c == null) {
            return 0;
        }
        int show = c.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        // A missing resource or a device that declares no on-screen bar gives 0 before any height
        // is read.
        if (show == 0 || !c.getResources().getBoolean(show)) {
            return 0;
        }
        int id = c.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? c.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean hasSystemBarOverlay() {
        // True only from API 19 on, with a navigation bar of nonzero height.
        return hasTranslucentStatusBar() && getSystemBarHeight(context()) > 0;
    }

    // --- state of the app

    public static boolean isInForeground() {
        Context c = context();
        if (c == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningAppProcesses may return null; a missing service and a null list both give
        // false.
        List<ActivityManager.RunningAppProcessInfo> processes = am != null ? am.getRunningAppProcesses() : null;
        if (processes == null) {
            return false;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                // Only IMPORTANCE_FOREGROUND counts; any lower importance gives false, as does a
                // process absent from the list.
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    public static boolean isAppInBackground(Activity activity) {
        // The inverse of isInForeground, so a null context or a missing process reads as
        // background.
        return !isInForeground();
    }

    public static boolean isNetworkConnected() {
        return NetworkUtil.isNetworkConnected();
    }

    // --- actions

    /** Lets the broadcast reach receivers of apps that were never started. */
    public static void prepareIntent(Intent intent) {
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
    }

    public static void installApk(String path) {
        Context c = context();
        if (c == null || path == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Uri.fromFile gives a file URI; the archive MIME type routes it to the package installer.
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        // NEW_TASK is needed because the held context may not be an Activity, and starting an
        // activity from such a context requires it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(intent);
    }

    /** Asks the system to uninstall the package; false when it could not be asked. */
    public static boolean uninstallPackage(String packageName) {
        Context c = context();
        if (c == null || packageName == null) {
            return false;
        }
        // The package scheme carries the name the uninstall screen acts on.
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            c.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** True when the package of the APK file is installed. */
    public static boolean isApkInstalled(String apkPath) {
        Context c = context();
        if (c == null || apkPath == null) {
            return false;
        }
        PackageManager pm = c.getPackageManager();
        // Reads the package name from the archive file itself; null when the file cannot be parsed
        // as a package.
        android.content.pm.PackageInfo archive = pm.getPackageArchiveInfo(apkPath, 0);
        if (archive == null) {
            return false;
        }
        try {
            // Only the presence of the package name is tested; the installed version may differ
            // from the file's.
            pm.getPackageInfo(archive.packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static Bitmap loadAppIcon(String packageName) {
        Context c = context();
        if (c == null || packageName == null) {
            return null;
        }
        try {
            Drawable icon = c.getPackageManager().getApplicationIcon(packageName);
            // A bitmap drawable hands back its own bitmap rather than a drawn copy.
            if (icon instanceof BitmapDrawable) {
                return ((BitmapDrawable) icon).getBitmap();
            }
            // Drawables without a size report -1; the floor of 1 keeps createBitmap from rejecting
            // a zero or negative size.
            int w = Math.max(1, icon.getIntrinsicWidth());
            int h = Math.max(1, icon.getIntrinsicHeight());
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            icon.setBounds(0, 0, w, h);
            icon.draw(canvas);
            return bitmap;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Deletes the files of the app's data directory (the package must be this app). */
    public static void clearAppData(String packageName) {
        Context c = context();
        // Only this app's own package is cleared; any other name, null included, does nothing.
        if (c == null || !c.getPackageName().equals(packageName)) {
            return;
        }
        File dataDir = new File(c.getApplicationInfo().dataDir);
        File[] children = dataDir.listFiles();
        if (children != null) {
            for (File child : children) {
                // The lib entry is skipped only at the top level; every other entry is removed
                // with all it contains.
                if (!"lib".equals(child.getName())) {
                    deleteTree(child);
                }
            }
        }
    }

    /**
     * Children go first because File.delete fails on a non-empty directory; listFiles is null for
     * a plain file, which ends the recursion. Failed deletes are ignored.
     */
    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }

    public static void scanMediaFile(Activity activity, String path, boolean isDirectory) {
        if (activity == null || path == null) {
            return;
        }
        // Asks the media scanner, by broadcast, to scan the one path.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path)));
        activity.sendBroadcast(intent);
    }

    /** Sets the image file as wallpaper; true on success. */
    public static boolean applyImageFile(String path) {
        Context c = context();
        if (c == null || path == null) {
            return false;
        }
        // Decodes the whole file at full size; null means the file is unreadable or not an image.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return false;
        }
        try {
            WallpaperManager.getInstance(c).setBitmap(bitmap);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The directory where saved images go. */
    public static String getImageSavePath() {
        // The public Pictures directory on shared storage; it may not exist yet, which is why
        // saveBitmap calls makeDirs.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
    }

    public static boolean makeDirs(String path) {
        File dir = new File(path);
        // True when the directory already exists or was made; false when it cannot be made, e.g.
        // when a plain file of that name is in the way.
        return dir.isDirectory() || dir.mkdirs();
    }

    /** Saves the bitmap as a PNG in the image directory; returns its path or null. */
    public static String saveBitmap(Bitmap bitmap) {
        String dir = getImageSavePath();
        // The result is not checked; if the directory is missing the stream fails to open and
        // writePng returns null.
        makeDirs(dir);
        // Files are named by the millisecond, so two saves in the same millisecond write the same
        // file.
        return writePng(bitmap, new File(dir, "IMG_" + System.currentTimeMillis() + ".png"));
    }

    public static String saveBitmapToFile(Bitmap bitmap) {
        return saveBitmap(bitmap);
    }

    /** Saves the bitmap in the app's cache directory; returns its path or null. */
    public static String saveBitmapToTempFile(Bitmap bitmap) {
        Context c = context();
        if (c == null) {
            return null;
        }
        return writePng(bitmap, new File(c.getCacheDir(), "tmp_" + System.currentTimeMillis() + ".png"));
    }

    /**
     * A null bitmap, a failed compress and an IOException each give null; the stream is closed in
     * finally on every return path.
     */
    private static String writePng(Bitmap bitmap, File file) {
        if (bitmap == null) {
            return null;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality of 100 has no effect.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return null;
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static String getClipboardText() {
        Context c = context();
        ClipboardManager cm = c != null ? (ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE) : null;
        // No context, no clipboard service, no clip or an empty clip all give null.
        if (cm == null || !cm.hasPrimaryClip() || cm.getPrimaryClip().getItemCount() == 0) {
            return null;
        }
        CharSequence text = cm.getPrimaryClip().getItemAt(0).getText();
        // An item holding only a URI or an intent has no text and gives null.
        return text != null ? text.toString() : null;
    }

    public static void setClipboardText(String text) {
        Context c = context();
        ClipboardManager cm = c != null ? (ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE) : null;
        if (cm != null) {
            // Stores the text as a plain-text clip with no label.
            cm.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }

    public static void copyToClipboard(String text) {
        setClipboardText(text);
    }

    /** Vibrates for the given time; 0 takes a short default. */
    public static void vibrate(long millis) {
        Context c = context();
        Vibrator vibrator = c != null ? (Vibrator) c.getSystemService(Context.VIBRATOR_SERVICE) : null;
        if (vibrator != null) {
            // Zero or negative times fall back to 30 ms.
            vibrator.vibrate(millis > 0 ? millis : 30);
        }
    }
}
