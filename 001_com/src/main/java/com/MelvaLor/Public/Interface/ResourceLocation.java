package com.MelvaLor.Public.Interface;

/**
 * Where a loaded resource came from.
 */
public enum ResourceLocation {
    NETWORK,
    CACHE
}
