package com.MelvaLor.webkit;

import com.MelvaLor.Public.Interface.IWebStorage;

/**
 * The engine's web storage (databases and application caches of the pages), one for the process.
 */
public final class WebStorage implements IWebStorage {
    private static final WebStorage sInstance = new WebStorage();

    private WebStorage() {
    }

    public static WebStorage getInstance() {
        return sInstance;
    }
}
