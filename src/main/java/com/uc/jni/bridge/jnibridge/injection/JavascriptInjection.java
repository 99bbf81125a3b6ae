package com.uc.jni.bridge.jnibridge.injection;

import java.util.ArrayList;

/**
 * The scripts to inject into pages, by host and by stage of the page load (0 as the page is set
 * up, 3 when it starts, 1 when it has finished). A host of "*" matches every page; a host that
 * starts with "." matches that domain and its subdomains.
 */
public final class JavascriptInjection {
    private static final ArrayList<Entry> ENTRIES = new ArrayList<Entry>();

    private JavascriptInjection() {
    }

    private static final class Entry {
        final String host;
        final int stage;
        final String script;

        Entry(String host, int stage, String script) {
            this.host = host;
            this.stage = stage;
            this.script = script;
        }

        boolean matches(String pageHost, int pageStage) {
            if (stage != pageStage || pageHost == null) {
                return "*".equals(host) && stage == pageStage;
            }
            if ("*".equals(host) || host.equalsIgnoreCase(pageHost)) {
                return true;
            }
            String h = pageHost.toLowerCase();
            return host.startsWith(".") && (h.endsWith(host.toLowerCase()) || h.equals(host.substring(1).toLowerCase()));
        }
    }

    public static void addScript(String host, int stage, String script) {
        if (host == null || script == null) {
            return;
        }
        synchronized (ENTRIES) {
            ENTRIES.add(new Entry(host, stage, script));
        }
    }

    public static void removeScripts(String host) {
        synchronized (ENTRIES) {
            for (int i = ENTRIES.size() - 1; i >= 0; i--) {
                if (ENTRIES.get(i).host.equals(host)) {
                    ENTRIES.remove(i);
                }
            }
        }
    }

    /** The scripts for the host at the stage, in the order added; null when there are none. */
    public static String[] getScripts(String host, int stage) {
        ArrayList<String> result = new ArrayList<String>();
        synchronized (ENTRIES) {
            for (Entry e : ENTRIES) {
                if (e.matches(host, stage)) {
                    result.add(e.script);
                }
            }
        }
        return result.isEmpty() ? null : result.toArray(new String[result.size()]);
    }
}
