/*
 * Null-tolerant collection helper: size gives 0 for a null collection instead of throwing.
 */
package com.uc.util;

import java.util.Collection;

/**
 * Collection helpers that accept null.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }
}
