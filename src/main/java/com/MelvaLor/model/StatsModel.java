package com.MelvaLor.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.MelvaLor.jnibridge.ModelAgentDef;
import com.MelvaLor.jnibridge.ModelAgentListener;
import com.uc.base.system.app.AppContextHolder;
import com.uc.base.wa.StatEvent;
import com.uc.base.wa.StatManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The browser's usage statistics: named counters and keyed records, gathered in memory and added
 * to the "stats" preferences file by saveData (counters add up across runs; records keep their
 * latest value) until the statistics upload takes them (upload). The crash flags tell on the next
 * start whether the last run ended normally.
 */
public final class StatsModel {
    static final String FILE = "stats";
    private static final String RECORD_PREFIX = "rec:";
    private static final String CRASH_RUNNING = "crash_running";
    private static final String CRASH_STATE = "crash_state_";

    private static final HashMap<String, Integer> sCounters = new HashMap<String, Integer>();
    private static final HashMap<String, String> sRecords = new HashMap<String, String>();
    private static final List<ModelAgentListener> sListeners = new ArrayList<ModelAgentListener>();

    private StatsModel() {
    }

    /** The listener hears STATS_TYPE (code 1) each time the gathered data is saved. */
    public static void setModelAgentListener(ModelAgentListener listener) {
        synchronized (sListeners) {
            if (listener != null && !sListeners.contains(listener)) {
                sListeners.add(listener);
            }
        }
    }

    public static void addCustomStats(String key) {
        addCustomStats(key, 1);
    }

    /** Adds count to the counter named key. */
    public static void addCustomStats(String key, int count) {
        if (key == null || key.length() == 0) {
            return;
        }
        synchronized (sCounters) {
            Integer old = sCounters.get(key);
            sCounters.put(key, (old != null ? old : 0) + count);
        }
    }

    public static void addMenuStats(String key) {
        addCustomStats("menu_" + key);
    }

    public static void addFunStateStats(String key) {
        addCustomStats("fun_" + key);
    }

    public static void addAddonSpacStat(String addon, String action) {
        addCustomStats("addon_" + addon + "_" + action);
    }

    /** type: 0 an input was made, 1..3 the kind of what was picked. */
    public static void addInputStats(int type) {
        addCustomStats("input_" + type);
    }

    public static void addHomePageClick(int position, int count) {
        addCustomStats("hp_click_" + position, count);
    }

    public static void addPluginStats() {
        addCustomStats("plugin_flash");
    }

    public static void addClickPayPlugin(String pluginId, String report) {
        addCustomStats("plugin_pay_" + pluginId);
        if (report != null && report.length() != 0) {
            addShellSelfStats("plugin_pay", pluginId + ";" + report);
        }
    }

    public static void addPageThemeClick() {
        addCustomStats("page_theme_click");
    }

    public static void addAdCount(String adId) {
        addCustomStats("ad_" + adId);
    }

    public static void addErrorPage(int errorCode, String description, String url) {
        addCustomStats("err_page_" + errorCode);
        addShellSelfStats("err_page", errorCode + ";" + url);
    }

    /** Keeps value as the record named key (the latest value wins). */
    public static void addShellSelfStats(String key, String value) {
        if (key == null || key.length() == 0) {
            return;
        }
        synchronized (sRecords) {
            sRecords.put(key, value != null ? value : "");
        }
    }

    public static void addAliUrlStats(String time, String url, String referer, String a, String b, String c) {
        addCustomStats("ali_url");
        addShellSelfStats("ali_url", time + ";" + url + ";" + referer + ";" + a + ";" + b + ";" + c);
    }

    public static void addCustomCloudSpeedStats(String url, boolean canConnectProxy, String version,
            boolean proxyMobile, boolean proxyWifi, int webAccess, int directWap) {
        addCustomStats(canConnectProxy ? "cloud_speed_on" : "cloud_speed_off");
        addShellSelfStats("cloud_speed", url + ";" + version + ";" + (proxyMobile ? 1 : 0) + ";"
                + (proxyWifi ? 1 : 0) + ";" + webAccess + ";" + directWap);
    }

    /** A page of the main window finished (state 2) or failed (3); its load time is summed. */
    public static void loadingStateChange(int frameId, int state, int subState, String url, boolean newLoad, double loadTime) {
        if (frameId != 0 || !newLoad) {
            return;
        }
        if (state == 2) {
            addCustomStats("page_load_ok");
            addCustomStats("page_load_ms", (int) loadTime);
        } else if (state == 3) {
            addCustomStats("page_load_fail");
        }
    }

    // ---- crash flags: set while the browser runs, cleared on a normal exit

    /** Records whether the app is on top (3) or in the background (4) while it runs. */
    public static void changeCrashState(int state, boolean on) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putBoolean(CRASH_STATE + state, on).putBoolean(CRASH_RUNNING, true).apply();
        }
    }

    /** The browser is leaving normally. */
    public static void resetCrashFlags() {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putBoolean(CRASH_RUNNING, false).commit();
        }
    }

    /** At start: counts the last run as stopped unexpectedly when its flags were never reset. */
    public static void unexpectedStop() {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return;
        }
        if (prefs.getBoolean(CRASH_RUNNING, false)) {
            addCustomStats(prefs.getBoolean(CRASH_STATE + 4, false) ? "crash_bg" : "crash_fg");
        }
        prefs.edit().putBoolean(CRASH_RUNNING, true).apply();
    }

    /** Adds what was gathered to the stored statistics and tells the listeners. */
    public static void saveData() {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        synchronized (sCounters) {
            for (Map.Entry<String, Integer> entry : sCounters.entrySet()) {
                editor.putInt(entry.getKey(), prefs.getInt(entry.getKey(), 0) + entry.getValue());
            }
            sCounters.clear();
        }
        synchronized (sRecords) {
            for (Map.Entry<String, String> entry : sRecords.entrySet()) {
                editor.putString(RECORD_PREFIX + entry.getKey(), entry.getValue());
            }
            sRecords.clear();
        }
        editor.apply();
        notifyListeners();
    }

    /**
     * Hands what was gathered and saved to the statistics upload, as one event of the "cbusi"
     * category (ev_ct "stats", a field a counter or record), and clears it from the stored
     * statistics; the crash flags stay.
     */
    public static void upload() {
        saveData();
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return;
        }
        HashMap<String, String> saved = new HashMap<String, String>();
        SharedPreferences.Editor editor = prefs.edit();
        Map<String, ?> all = prefs.getAll();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            String key = entry.getKey();
            if (!key.equals(CRASH_RUNNING) && !key.startsWith(CRASH_STATE)) {
                String name = key.startsWith(RECORD_PREFIX) ? key.substring(RECORD_PREFIX.length()) : key;
                saved.put(!name.equals(key) && all.containsKey(name) ? key : name,
                        String.valueOf(entry.getValue()));
                editor.remove(key);
            }
        }
        if (!saved.isEmpty()) {
            StatManager.commit("cbusi", new StatEvent().put("ev_ct", "stats").putAll(saved));
            editor.apply();
        }
    }

    /** The saved count of key plus what this run gathered. */
    public static int getCount(String key) {
        SharedPreferences prefs = prefs();
        int saved = prefs != null ? prefs.getInt(key, 0) : 0;
        synchronized (sCounters) {
            Integer pending = sCounters.get(key);
            return saved + (pending != null ? pending : 0);
        }
    }

    private static void notifyListeners() {
        ModelAgentListener[] listeners;
        synchronized (sListeners) {
            listeners = sListeners.toArray(new ModelAgentListener[0]);
        }
        for (ModelAgentListener listener : listeners) {
            listener.onNotify(ModelAgentDef.STATS_TYPE, 1, null);
        }
    }

    static SharedPreferences prefs() {
        Context context = AppContextHolder.getAppContext();
        return context != null ? context.getSharedPreferences(FILE, Context.MODE_PRIVATE) : null;
    }
}
