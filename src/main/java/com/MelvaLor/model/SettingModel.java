package com.MelvaLor.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.MelvaLor.jnibridge.ModelAgent;
import com.MelvaLor.jnibridge.ModelAgentDef;
import com.MelvaLor.webkit.UCBrowserSettings;
import com.uc.base.system.app.AppContextHolder;
import com.uc.base.util.device.DeviceInfo;
import com.uc.base.util.temp.TempPreferences;
import com.uc.base.util.text.StringUtil;
import com.uc.browser.core.brightness.BrightnessData;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

/**
 * The browser's settings, by the key names the code uses, kept as strings in the "setting"
 * preferences file (booleans as "1"/"0"). A change reaches the model listeners as a SETTING_TYPE
 * notification (code 1, data {key, value}). Cloud-delivered (CD) parameters and the UA switcher's
 * choices are kept in their own files.
 */
public final class SettingModel {
    private static final String FILE = "setting";
    private static final String CD_FILE = "setting_cd_params";
    private static final String UA_FILE = "setting_ua_switcher";
    private static final String KEY_INSTALL_VERSION = "InstallVersionCode";
    private static final String VIDEO_PATH_KEY = "VideoDownloadStorage";

    /** Values read when a key was never set; numbers that callers parse must not read empty. */
    private static final HashMap<String, String> DEFAULTS = new HashMap<String, String>();
    /** Languages whose package ships with the browser. */
    public static final String[] HARDCODE_LANGUAGES = {"en-us", "ru", "id", "vi", "pt-br", "es-la", "zh-cn"};

    private static final SettingModel sInstance = new SettingModel();
    private static final HashMap<String, String> sMemory = new HashMap<String, String>();
    private static SharedPreferences sPrefs;
    private static boolean sOpened;
    private static boolean sHasInit;
    private static boolean sCoverInstall;

    static {
        DEFAULTS.put("StartAppCount", "0");
        DEFAULTS.put("StartAppCount_inter", "0");
        DEFAULTS.put("ScreenSensorMode", "-1");
        DEFAULTS.put("PageColorTheme", "0");
        DEFAULTS.put("IsNoFootmark", "0");
        DEFAULTS.put("IsNightMode", "0");
        DEFAULTS.put("LayoutStyle", "2");
        DEFAULTS.put("ImageQuality", "2");
        DEFAULTS.put("AnimationIsOpen", "1");
        DEFAULTS.put("EnablePreloadReadMode", "0");
        DEFAULTS.put("PrereadOptions", "0");
        DEFAULTS.put("UCCustomFontSize", "100");
        DEFAULTS.put("DownloadSafeLevel", "0");
        DEFAULTS.put("TaskCompletionNotice", "1");
        DEFAULTS.put("TaskWifiOnly", "0");
        DEFAULTS.put("is_show_notification_search_entry", "1");
        DEFAULTS.put("is_show_cricket_push", "1");
        DEFAULTS.put("UIShowAppMsgInSysBar", "1");
    }

    private SettingModel() {
    }

    public static SettingModel getInstance() {
        return sInstance;
    }

    /** The system information value of the key (the same store as the settings). */
    public String getSysInfoValue(String key) {
        return getValueByKey(key);
    }

    /**
     * Opens the store on first use. The first opening ever marks this run a new install; a run
     * whose version differs from the stored one is a cover install.
     */
    private static synchronized SharedPreferences prefs() {
        if (!sOpened) {
            Context context = AppContextHolder.getAppContext();
            if (context == null) {
                return null;
            }
            sOpened = true;
            sPrefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
            boolean newInstall = !sPrefs.contains("InstallIsNewInstall");
            int version = 0;
            try {
                version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (Exception e) {
                // the version stays 0
            }
            int stored = sPrefs.getInt(KEY_INSTALL_VERSION, version);
            sCoverInstall = !newInstall && stored != version;
            SharedPreferences.Editor editor = sPrefs.edit();
            synchronized (sMemory) {
                for (Map.Entry<String, String> entry : sMemory.entrySet()) {
                    editor.putString(entry.getKey(), entry.getValue());
                }
                sMemory.clear();
            }
            editor.putString("InstallIsNewInstall", newInstall ? "1" : "0")
                    .putInt(KEY_INSTALL_VERSION, version).apply();
        }
        return sPrefs;
    }

    private static SharedPreferences file(String name) {
        Context context = AppContextHolder.getAppContext();
        return context != null ? context.getSharedPreferences(name, Context.MODE_PRIVATE) : null;
    }

    /** Set at start once the shell's models are up; the stored settings then reach the engine, as a change does. */
    public static void setHasInit(boolean hasInit) {
        sHasInit = hasInit;
        SharedPreferences prefs = prefs();
        if (hasInit && prefs != null) {
            for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
                setU3ValueByKey(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
    }

    public static boolean hasInit() {
        return sHasInit;
    }

    /** The stored value, the key's default, or "" for an unknown key; never null. */
    public static String getValueByKey(String key) {
        if (key == null) {
            return "";
        }
        SharedPreferences prefs = prefs();
        String value;
        if (prefs != null) {
            try {
                value = prefs.getString(key, null);
            } catch (ClassCastException e) {
                value = String.valueOf(prefs.getAll().get(key));
            }
        } else {
            synchronized (sMemory) {
                value = sMemory.get(key);
            }
        }
        if (value == null) {
            value = "SystemSettingLang".equals(key) ? defaultLanguage()
                    : "UBISiVersion".equals(key) ? DeviceInfo.getVersion() : DEFAULTS.get(key);
        }
        return value != null ? value : "";
    }

    public static void setValueByKey(String key, String value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            value = "";
        }
        boolean changed = !value.equals(getValueByKey(key));
        store(key, value);
        if (changed) {
            notifyChanged(key, value);
        }
    }

    /** Writes the value to the store, or to memory while no context is there. */
    private static void store(String key, String value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        } else {
            synchronized (sMemory) {
                sMemory.put(key, value);
            }
        }
    }

    /** Stores every entry of settings; with notify, each changed key is announced. */
    public static void setValueByKeys(Map settings, boolean notify) {
        if (settings == null) {
            return;
        }
        for (Object o : settings.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            String key = (String) entry.getKey();
            String value = entry.getValue() != null ? entry.getValue().toString() : "";
            if (notify) {
                setValueByKey(key, value);
            } else {
                store(key, value);
            }
        }
    }

    private static void notifyChanged(String key, String value) {
        Vector pair = new Vector();
        pair.add(key);
        pair.add(value);
        ModelAgent.getInstance().onNotify(ModelAgentDef.SETTING_TYPE, 1, pair);
    }

    public static boolean getBooleanValueByKey(String key) {
        return getBooleanValueByKey(key, false);
    }

    /** "1" and "true" read true, "0" and "false" false; an unset key reads defaultValue. */
    public static boolean getBooleanValueByKey(String key, boolean defaultValue) {
        String value = getValueByKey(key);
        if (value.length() == 0) {
            return defaultValue;
        }
        if ("1".equals(value) || "true".equalsIgnoreCase(value)) {
            return true;
        }
        if ("0".equals(value) || "false".equalsIgnoreCase(value)) {
            return false;
        }
        return defaultValue;
    }

    public static void setBooleanValueByKey(String key, boolean value) {
        setValueByKey(key, value ? "1" : "0");
    }

    public static int getIntValueByKey(String key, int defaultValue) {
        return strToInt(getValueByKey(key), defaultValue);
    }

    public static void setIntValueByKey(String key, int value) {
        setValueByKey(key, String.valueOf(value));
    }

    public static long getLongValueByKey(String key, long defaultValue) {
        try {
            return Long.parseLong(getValueByKey(key).trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static void setLongValueByKey(String key, long value) {
        setValueByKey(key, String.valueOf(value));
    }

    public static float getFloatValueByKey(String key, float defaultValue) {
        try {
            return Float.parseFloat(getValueByKey(key).trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static int strToInt(String value, int defaultValue) {
        return StringUtil.parseInt(value, defaultValue);
    }

    /** Writes pending values to disk now; with sync the write finishes before returning. */
    public static void saveSetting(boolean notify, boolean sync) {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return;
        }
        if (sync) {
            prefs.edit().commit();
        } else {
            prefs.edit().apply();
        }
        if (notify) {
            notifyChanged("", "");
        }
    }

    // LayoutStyle "1" is the zoom layout, "2" the adapted (fit-screen) layout.
    public static boolean isZoomModel() {
        return "1".equals(getValueByKey("LayoutStyle"));
    }

    public static boolean isAdaptedScreen() {
        return "2".equals(getValueByKey("LayoutStyle"));
    }

    public static void resetIntelligentLayout() {
        setValueByKey("LayoutStyle", "2");
    }

    public static boolean isFullScreenMode() {
        return getBooleanValueByKey("FullScreen");
    }

    public static boolean isAnimationEnabled() {
        return getBooleanValueByKey("AnimationIsOpen");
    }

    /** True while no-image mode is on (image quality 0). */
    public static boolean isImageMode() {
        return "0".equals(getValueByKey("ImageQuality"));
    }

    public static boolean isCoverInstall() {
        prefs();
        return sCoverInstall;
    }

    /** Settings that count per installed version start again. */
    public static void resetIntVersionSetting() {
        setValueByKey("StartAppCount", "0");
        setValueByKey("intl_ingore_back_exit_time", "0");
        setValueByKey("intl_ingore_menu_exit_time", "0");
    }

    /** Sets a font size that suits the screen once, when none was chosen yet. */
    public static void setAutoFontSizeIfNeeded() {
        if (getValueByKey("UCCustomFontSizeInited").length() != 0) {
            return;
        }
        Context context = AppContextHolder.getAppContext();
        if (context != null) {
            float density = context.getResources().getDisplayMetrics().density;
            int size = density >= 3.0f ? 110 : density <= 1.0f ? 90 : 100;
            setValueByKey("UCCustomFontSize", String.valueOf(size));
        }
        setValueByKey("UCCustomFontSizeInited", "1");
    }

    /**
     * Drops data of a kind so it is built afresh; 0 is the browsing history, 1 the web engine's
     * cookies, 2 the pending search suggestions.
     */
    public static void clearData(int type) {
        if (type == 0) {
            HistoryModel.getInstance().delAllCommonReadModelAllHistory();
        } else if (type == 1) {
            CookieManagerAdpater.getInstance().removeAllCookie();
        } else if (type == 2) {
            SuggestionModel.getInstance().clearPending();
        }
    }

    /** Every setting goes back to its default; the install markers stay. */
    public static void resetSettings() {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().clear().putString("InstallIsNewInstall", prefs.getString("InstallIsNewInstall", "0"))
                    .putInt(KEY_INSTALL_VERSION, prefs.getInt(KEY_INSTALL_VERSION, 0)).apply();
        }
    }

    /** Forgets the user's history, inputs and per-site choices; the settings themselves stay. */
    public static void clearUserData() {
        HistoryModel.getInstance().delAllCommonReadModelAllHistory();
        SmartUriModel.delAllInputUrl();
        SharedPreferences ua = file(UA_FILE);
        if (ua != null) {
            ua.edit().clear().apply();
        }
        setValueByKey("LastFileBrowsePath", "");
    }

    /** Copies the install channel that the referrer brought into the settings. */
    public static void checkCh(Context context) {
        if (context == null) {
            return;
        }
        String ch = TempPreferences.getString(context, "referrer", "ch", "");
        if (ch != null && ch.length() != 0 && !ch.equals(getValueByKey("UBISiCh"))) {
            setValueByKey("UBISiCh", ch);
        }
    }

    public static String getSystemOsLang() {
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        return country.length() == 0 ? locale.getLanguage() : locale.getLanguage() + "-" + country;
    }

    /** The system's language when the browser ships it, else English. */
    private static String defaultLanguage() {
        String system = getSystemOsLang().toLowerCase(Locale.US);
        for (String hardcoded : HARDCODE_LANGUAGES) {
            if (hardcoded.equals(system)) {
                return hardcoded;
            }
        }
        String language = Locale.getDefault().getLanguage().toLowerCase(Locale.US);
        for (String hardcoded : HARDCODE_LANGUAGES) {
            if (hardcoded.equals(language)) {
                return hardcoded;
            }
        }
        return "en-us";
    }

    public static boolean hasHardcodeLanguage(String lang) {
        if (lang == null) {
            return false;
        }
        for (String hardcoded : HARDCODE_LANGUAGES) {
            if (hardcoded.equalsIgnoreCase(lang) || hardcoded.equalsIgnoreCase(lang.split("-")[0])) {
                return true;
            }
        }
        return false;
    }

    // ---- brightness: per theme type (0 day, 1 night), automatic or a fixed level

    public static BrightnessData getBrightnessData() {
        BrightnessData data = new BrightnessData();
        for (int mode = 0; mode <= 1; mode++) {
            data.setAutoFlag(mode, getBooleanValueByKey("BrightnessAuto" + mode, true));
            data.setBrightness(mode, getIntValueByKey("BrightnessLevel" + mode, -1));
        }
        return data;
    }

    public static void setBrightnessData(BrightnessData data) {
        if (data == null) {
            return;
        }
        for (int mode = 0; mode <= 1; mode++) {
            setBooleanValueByKey("BrightnessAuto" + mode, data.getAutoFlag(mode));
            setIntValueByKey("BrightnessLevel" + mode, data.getBrightness(mode));
        }
    }

    // ---- cloud-delivered parameters

    public static HashMap getAllCDParamHashMap() {
        HashMap result = new HashMap();
        SharedPreferences cd = file(CD_FILE);
        if (cd != null) {
            result.putAll(cd.getAll());
        }
        return result;
    }

    public static String getCDParam(String key) {
        SharedPreferences cd = file(CD_FILE);
        return cd != null ? cd.getString(key, "") : "";
    }

    static void setCDParams(Map params) {
        SharedPreferences cd = file(CD_FILE);
        if (cd == null || params == null) {
            return;
        }
        SharedPreferences.Editor editor = cd.edit();
        for (Object o : params.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            if (entry.getKey() != null && entry.getValue() != null) {
                editor.putString(entry.getKey().toString(), entry.getValue().toString());
            }
        }
        editor.apply();
    }

    /** The off-network switch: background work stops while the app is not in use. */
    public static boolean isCdOffNetSwitchOpen() {
        return "1".equals(getCDParam("offnet_switch"));
    }

    // ---- the engine's (U3) settings and the user agent

    public static void setU3ValueByKey(String key, String value) {
        if (key != null && key.length() != 0) {
            UCBrowserSettings.getInstance().setStringValue(key, value);
        }
    }

    public static void setUserAgentToU3Setting(String key, String userAgent) {
        setU3ValueByKey(key, userAgent);
    }

    /** Fills the "#version#" and "#lang#" holders of a user-agent template. */
    public static String replaceUAHolder(String userAgent) {
        if (userAgent == null) {
            return null;
        }
        String version = "";
        Context context = AppContextHolder.getAppContext();
        if (context != null) {
            try {
                version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (Exception e) {
                version = "";
            }
        }
        String lang = getValueByKey("SystemSettingLang");
        if (lang.length() == 0) {
            lang = getSystemOsLang();
        }
        return userAgent.replace("#version#", version == null ? "" : version).replace("#lang#", lang);
    }

    /** The UA type chosen for a site; an unset site reads the mobile UA. */
    public static String getUAType(String site) {
        SharedPreferences ua = file(UA_FILE);
        String type = ua != null ? ua.getString(site, null) : null;
        return type != null ? type : "InterMobileUA";
    }

    public static void setUATypeInUASwitcher(String site, String uaType) {
        SharedPreferences ua = file(UA_FILE);
        if (ua != null && site != null) {
            ua.edit().putString(site, uaType).apply();
        }
    }

    /** Site name to UA type, as stored by setUATypeInUASwitcher. */
    public static Map getUATypesInUASwitcher() {
        SharedPreferences ua = file(UA_FILE);
        if (ua == null) {
            return null;
        }
        HashMap result = new HashMap();
        for (Iterator it = ua.getAll().entrySet().iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry) it.next();
            if (entry.getValue() instanceof String) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }

    public static void setUseUCProxySecurityFlag(boolean use) {
        setValueByKey("NetworkUseUcproxySecurity", use ? "1" : "0");
    }

    // ---- where videos are downloaded: "0" the phone's storage, "1" the SD card

    public static void initVideoDownloadIfNeed() {
        if (getValueByKey(VIDEO_PATH_KEY).length() == 0) {
            setValueByKey(VIDEO_PATH_KEY, "0");
        }
    }

    public static boolean isVideoDownloadToInternalSDcard() {
        return "0".equals(getValueByKey(VIDEO_PATH_KEY));
    }

    public static boolean isVideoDownloadToExternalSDCard() {
        return "1".equals(getValueByKey(VIDEO_PATH_KEY)) && getExternalSDCardPath() != null;
    }

    public static void setVideoDownloadPathInternalSDCard() {
        setValueByKey(VIDEO_PATH_KEY, "0");
    }

    public static void setVideoDownloadPathExternalSDCard() {
        setValueByKey(VIDEO_PATH_KEY, "1");
    }

    public static String getSelectedVideoDownloadSDCardPath() {
        if (isVideoDownloadToExternalSDCard()) {
            return getExternalSDCardPath();
        }
        File internal = Environment.getExternalStorageDirectory();
        return internal != null ? internal.getAbsolutePath() : "";
    }

    /** The removable card's root, or null when there is none. */
    private static String getExternalSDCardPath() {
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            return null;
        }
        File[] dirs = context.getExternalFilesDirs(null);
        if (dirs == null || dirs.length < 2 || dirs[1] == null) {
            return null;
        }
        String path = dirs[1].getAbsolutePath();
        int android = path.indexOf("/Android/");
        return android > 0 ? path.substring(0, android) : path;
    }
}
