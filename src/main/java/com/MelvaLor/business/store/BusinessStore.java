package com.MelvaLor.business.store;

import com.MelvaLor.business.jni.CoreBusinessBridge;

import java.util.HashMap;
import java.util.Map;

/**
 * Business values of one type, by CD key, each handed on to the engine as it changes (and all at
 * once by syncToCore when the engine's thread starts). Operation 2 removes a key; any other
 * operation sets it.
 */
abstract class BusinessStore {
    static final int OP_REMOVE = 2;
    private final HashMap<String, String> values = new HashMap<String, String>();
    private final int type;

    BusinessStore(int type) {
        this.type = type;
    }

    /** Where the value is kept for the engine (a data store), if anywhere. */
    abstract void keep(String key, String value);

    public final synchronized void updateInfo(int operation, String key, String value) {
        if (key == null || key.length() == 0) {
            return;
        }
        if (operation == OP_REMOVE) {
            values.remove(key);
            keep(key, null);
        } else {
            values.put(key, value);
            keep(key, value);
        }
        CoreBusinessBridge.getInstance().notifyBusinessInfo(type, key, operation == OP_REMOVE ? null : value);
    }

    public final synchronized String getValue(String key) {
        return values.get(key);
    }

    /** Hands the value of key (or all values, for an empty key) to the engine again. */
    public final synchronized void syncToCore(String key, String unused) {
        for (Map.Entry<String, String> entry : values.entrySet()) {
            if (key == null || key.length() == 0 || key.equals(entry.getKey())) {
                CoreBusinessBridge.getInstance().notifyBusinessInfo(type, entry.getKey(), entry.getValue());
            }
        }
    }
}
