/*
 * There is exactly one instance, built when the class loads; getInstance always returns it, and
 * the private constructor blocks any other.
 */
package com.MelvaLor.webkit;

import com.MelvaLor.Public.Interface.IGeolocationPermissions;

/**
 * The engine's geolocation permissions, one for the process.
 */
public final class GeolocationPermissions implements IGeolocationPermissions {
    private static final GeolocationPermissions sInstance = new GeolocationPermissions();

    private GeolocationPermissions() {
    }

    public static GeolocationPermissions getInstance() {
        return sInstance;
    }
}
