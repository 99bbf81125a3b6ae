package com.MelvaLor.Public.Interface;

import java.util.Set;

/**
 * The geolocation permissions given to origins.
 */
public interface IGeolocationPermissions {
    /** Carries the user's answer for an origin: allowed, and whether to keep it. */
    interface Callback {
        void invoke(String origin, boolean allow, boolean retain);
    }

    void allow(String origin);

    void clear(String origin);

    void clearAll();

    boolean isAllowed(String origin);

    Set getOrigins();
}
