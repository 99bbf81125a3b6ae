package com.uc.analytics.wa;

import com.uc.data.store.DataStore;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

/**
 * The analytics configuration sent by the server and kept in the data store under "wa_config":
 * "name=value" lines. loaded is false when none is stored.
 */
public final class WaConfig {
    private static WaConfig sInstance;

    public boolean loaded;
    public HashMap<String, String> values;

    private WaConfig() {
        byte[] data = DataStore.read("wa_config");
        if (data == null) {
            return;
        }
        values = new HashMap<String, String>();
        try {
            for (String line : new String(data, "UTF-8").split("\r?\n")) {
                int eq = line.indexOf('=');
                if (eq > 0) {
                    values.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                }
            }
            loaded = true;
        } catch (UnsupportedEncodingException e) {
            values = null;
        }
    }

    public static synchronized WaConfig getInstance() {
        if (sInstance == null) {
            sInstance = new WaConfig();
        }
        return sInstance;
    }

    public String get(String key) {
        return values == null ? null : values.get(key);
    }
}
