/*
 * Gives the one shared instance of the engine's HTTP auth handler; the private constructor keeps
 * it the only one.
 */
package com.MelvaLor.Network;

import com.MelvaLor.Public.Interface.IHttpAuthHandler;

public final class HttpAuthHandlerImpl implements IHttpAuthHandler {
    private static final HttpAuthHandlerImpl sInstance = new HttpAuthHandlerImpl();

    private HttpAuthHandlerImpl() {
    }

    public static HttpAuthHandlerImpl getInstance() {
        return sInstance;
    }
}
