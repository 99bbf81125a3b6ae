package com.MelvaLor.Public.Interface;

/**
 * The geolocation permissions that pages ask for.
 */
public interface IGeolocationPermissions {
    /** Carries the user's answer for an origin: allowed, and whether to keep it. */
    interface Callback {
        void invoke(String origin, boolean allow, boolean retain);
    }
}
