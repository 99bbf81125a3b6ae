package com.MelvaLor.Public.Interface;

/**
 * Where a loaded resource came from: the network, the application cache or the local cache.
 */
public enum ResourceLocation {
    NETWORK,
    APPCACHE,
    LOCALCACHE
}
