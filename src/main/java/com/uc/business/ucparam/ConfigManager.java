package com.uc.business.ucparam;

import android.content.Context;
import android.content.SharedPreferences;

import com.uc.base.system.app.AppContextHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The browser's remote parameters ("uc params"): string values by key that the server updates,
 * kept across runs, with listeners by key.
 */
public final class ConfigManager {
    private static final String PREFS = "ucparam";
    private static ConfigManager sInstance;

    private final HashMap<String, String> params = new HashMap<String, String>();
    private final HashMap<String, ArrayList<UcParamChangeListener>> listeners =
            new HashMap<String, ArrayList<UcParamChangeListener>>();
    /**
     * The values kept from the last run, replayed to the listeners with LOAD_HARDCODE when the
     * native side asks for them; null until they have been read.
     */
    public HashMap hardcodeParams;

    private ConfigManager() {
        load();
    }

    public static synchronized ConfigManager getInstance() {
        if (sInstance == null) {
            sInstance = new ConfigManager();
        }
        return sInstance;
    }

    private static SharedPreferences prefs() {
        Context context = AppContextHolder.context;
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private synchronized void load() {
        SharedPreferences p = prefs();
        if (p == null) {
            return;
        }
        hardcodeParams = new HashMap<String, String>();
        for (Map.Entry<String, ?> e : p.getAll().entrySet()) {
            if (e.getValue() instanceof String) {
                hardcodeParams.put(e.getKey(), (String) e.getValue());
                if (!params.containsKey(e.getKey())) {
                    params.put(e.getKey(), (String) e.getValue());
                }
            }
        }
    }

    public synchronized String getValue(String key) {
        if (hardcodeParams == null) {
            load();
        }
        return params.get(key);
    }

    /**
     * Sets a value from the server: it is stored, then the key's listeners hear it (UPDATE), so
     * that whoever reads the key meanwhile finds the new value; an unchanged value is not announced.
     */
    public void setParam(String key, String value) {
        if (key == null) {
            return;
        }
        String old = getValue(key);
        if (old == null ? value == null : old.equals(value)) {
            return;
        }
        synchronized (this) {
            if (value == null) {
                params.remove(key);
            } else {
                params.put(key, value);
            }
        }
        UcParamChangeListener listener = getListener(key);
        if (listener != null) {
            listener.onUcParamChange(UcParamChangeType.UPDATE, key, value);
        }
    }

    /** Writes the current values so that the next run starts with them. */
    public boolean save() {
        SharedPreferences p = prefs();
        if (p == null) {
            return false;
        }
        SharedPreferences.Editor editor = p.edit().clear();
        synchronized (this) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                editor.putString(e.getKey(), e.getValue());
            }
        }
        return editor.commit();
    }

    public void registerListener(String key, UcParamChangeListener listener) {
        if (key == null || listener == null) {
            return;
        }
        synchronized (listeners) {
            ArrayList<UcParamChangeListener> list = listeners.get(key);
            if (list == null) {
                list = new ArrayList<UcParamChangeListener>();
                listeners.put(key, list);
            }
            if (!list.contains(listener)) {
                list.add(listener);
            }
        }
    }

    public void unregisterListener(String key, UcParamChangeListener listener) {
        synchronized (listeners) {
            ArrayList<UcParamChangeListener> list = listeners.get(key);
            if (list != null) {
                list.remove(listener);
            }
        }
    }

    /**
     * The listener for a key: the one registered, or one that passes the change to each of
     * several; null when none is registered. The result is true when any of them handled it.
     */
    public UcParamChangeListener getListener(String key) {
        final ArrayList<UcParamChangeListener> copy;
        synchronized (listeners) {
            ArrayList<UcParamChangeListener> list = listeners.get(key);
            if (list == null || list.isEmpty()) {
                return null;
            }
            if (list.size() == 1) {
                return list.get(0);
            }
            copy = new ArrayList<UcParamChangeListener>(list);
        }
        return new UcParamChangeListener() {
            @Override
            public boolean onUcParamChange(UcParamChangeType type, String key, String value) {
                boolean handled = false;
                for (UcParamChangeListener l : copy) {
                    handled |= l.onUcParamChange(type, key, value);
                }
                return handled;
            }
        };
    }
}
