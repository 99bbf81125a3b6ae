package com.uc.business.ucparam;

import com.uc.base.data.core.Quake;
import com.uc.data.store.DataStore;

/**
 * Reads a structured parameter (one that the server sends as data rather than as a string) from
 * the data store into the given bean.
 */
public final class UcParamReader {
    private UcParamReader() {
    }

    /** False when nothing is stored under the key or the data does not parse. */
    public static boolean read(String key, Quake data) {
        byte[] bytes = DataStore.read(key);
        return bytes != null && data != null && data.parseFrom(bytes);
    }
}
