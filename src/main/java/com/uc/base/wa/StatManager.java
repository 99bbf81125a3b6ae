package com.uc.base.wa;


import com.uc.analytics.AnalyticsSettings;
import com.MelvaLor.model.StatsModel;
import com.uc.analytics.wa.WaManager;
import com.uc.base.system.NetworkUtil;
import com.uc.base.util.device.ScreenMetrics;
import com.uc.base.wa.report.ReportFileWriter;
import com.uc.base.wa.report.Uploader;
import com.uc.browser.stats.WaStatsConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Collects the statistics events of each category in memory, writes them as a gzip report into the
 * statistics cache directory, and has the analytics core upload that directory.
 *
 * The int argument of save, flush, record and upload tells why the events are written: 1 the
 * browser went to the background, 2 a service or a task wants them kept, 3 the process exits.
 */
public final class StatManager {
    private static WaStatsConfig config;
    private static final LinkedHashMap<String, List<LinkedHashMap<String, String>>> pending =
            new LinkedHashMap<String, List<LinkedHashMap<String, String>>>();
    private static final HashMap<String, String[]> fieldsByCategory = new HashMap<String, String[]>();
    private static int lastReason;

    private StatManager() {
    }

    /** Called by WaSetup when the application starts. */
    public static synchronized void setup(WaStatsConfig statsConfig) {
        config = statsConfig;
    }

    /** Whether setup has run (WaSetup at the application's start). */
    public static synchronized boolean isSetup() {
        return config != null;
    }

    private static synchronized boolean enabled() {
        return config == null || config.isEnabled();
    }

    /** Names the header fields that the reports of the category carry. */
    public static synchronized void registerFields(String category, String... names) {
        fieldsByCategory.put(category, names);
    }

    public static synchronized String[] getFields(String category) {
        return fieldsByCategory.get(category);
    }

    public static void commit(String category, StatEvent event) {
        add(category, event, null);
    }

    /** Commits the event with one more field about the device: "ap" access point, "mem" free memory. */
    public static void commit(String category, StatEvent event, String extra) {
        add(category, event, extra);
    }

    public static void stat(String category, StatEvent event) {
        add(category, event, null);
    }

    public static void stat(String category, StatEvent event, String extra) {
        add(category, event, extra);
    }

    public static void send(String category, StatEvent event) {
        add(category, event, null);
    }

    public static void send(String category, StatEvent event, String extra) {
        add(category, event, extra);
    }

    public static void record(String category, StatEvent event) {
        add(category, event, null);
    }

    private static void add(String category, StatEvent event, String extra) {
        if (category == null || event == null || !enabled()) {
            return;
        }
        LinkedHashMap<String, String> fields = event.getFields();
        if ("ap".equals(extra)) {
            fields.put("ap", String.valueOf(NetworkUtil.getAccessPointType()));
        } else if ("mem".equals(extra)) {
            fields.put("mem", String.valueOf(ScreenMetrics.getAvailableMemory()));
        }
        fields.put("tm", String.valueOf(System.currentTimeMillis() / 1000));
        synchronized (StatManager.class) {
            List<LinkedHashMap<String, String>> list = pending.get(category);
            if (list == null) {
                list = new ArrayList<LinkedHashMap<String, String>>();
                pending.put(category, list);
            }
            list.add(fields);
        }
    }

    /** The events not yet written, by category. */
    public static synchronized int getPendingCount() {
        int count = 0;
        for (List<LinkedHashMap<String, String>> list : pending.values()) {
            count += list.size();
        }
        return count;
    }

    public static synchronized int getLastReason() {
        return lastReason;
    }

    /**
     * The directory that the analytics core uploads from (its "cache_path" setting), or null
     * before the core is set up; the events wait in memory until then.
     */
    public static File getCacheDir() {
        String path = AnalyticsSettings.getInstance().getCachePath();
        return path == null || path.length() == 0 ? null : new File(path);
    }

    /** Writes the pending events into a report file in the cache directory. */
    public static void save(int reason) {
        LinkedHashMap<String, List<LinkedHashMap<String, String>>> events;
        File dir;
        synchronized (StatManager.class) {
            lastReason = reason;
            if (pending.isEmpty()) {
                return;
            }
            dir = getCacheDir();
            if (dir == null) {
                return;
            }
            events = new LinkedHashMap<String, List<LinkedHashMap<String, String>>>(pending);
            pending.clear();
        }
        Uploader uploader = new Uploader(dir);
        uploader.wifi = NetworkUtil.isWifi();
        uploader.mobile = NetworkUtil.isMobileNetwork();
        if (!new ReportFileWriter(uploader).writeReport(events)) {
            // the report was not written: keep its events for the next try
            synchronized (StatManager.class) {
                for (String category : events.keySet()) {
                    List<LinkedHashMap<String, String>> list = pending.get(category);
                    if (list == null) {
                        pending.put(category, events.get(category));
                    } else {
                        list.addAll(0, events.get(category));
                    }
                }
            }
        }
    }

    public static void flush(int reason) {
        save(reason);
    }

    public static void record(int reason) {
        save(reason);
    }

    /**
     * Writes the pending events, the browser's saved counters among them (StatsModel), then has the
     * analytics core upload the cached reports.
     */
    public static void upload(int reason) {
        StatsModel.upload();
        save(reason);
        WaManager manager = WaManager.getInstance();
        if (manager.core != null) {
            manager.core.upload();
        }
    }
}
