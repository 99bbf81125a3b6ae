/*
 * Gives the one shared instance of the MIME type map; the private constructor keeps it the only
 * one.
 */
package com.MelvaLor.Network;

import com.MelvaLor.Public.Interface.IMimeTypeMap;

public final class MimeTypeMapImpl implements IMimeTypeMap {
    private static final MimeTypeMapImpl sInstance = new MimeTypeMapImpl();

    private MimeTypeMapImpl() {
    }

    public static MimeTypeMapImpl getInstance() {
        return sInstance;
    }
}
