package com.MelvaLor.business.data;

import java.util.HashMap;

/**
 * Values the business side delivered for the engine, by their cloud (CD) key.
 */
abstract class BusinessDataStore {
    private final HashMap<String, String> data = new HashMap<String, String>();

    public final synchronized void put(String cdKey, String value) {
        data.put(cdKey, value);
    }

    public final synchronized void remove(String cdKey) {
        data.remove(cdKey);
    }

    public final synchronized String get(String cdKey) {
        return data.get(cdKey);
    }

    /** A copy of all values by CD key. */
    public final synchronized HashMap getAllData() {
        return new HashMap<String, String>(data);
    }
}
