package com.MelvaLor.business.jni;

import com.MelvaLor.webkit.UCBrowserSettings;

/**
 * Hands business values to the engine: each becomes the engine's setting of that key, and the
 * latest value of each type and key is kept.
 */
public final class CoreBusinessBridge {
    private static final CoreBusinessBridge sInstance = new CoreBusinessBridge();
    private final java.util.HashMap<String, String> latest = new java.util.HashMap<String, String>();

    private CoreBusinessBridge() {
    }

    public static CoreBusinessBridge getInstance() {
        return sInstance;
    }

    public void notifyBusinessInfo(int type, String key, String value) {
        if (key == null || key.length() == 0) {
            return;
        }
        synchronized (latest) {
            latest.put(type + ":" + key, value);
        }
        UCBrowserSettings.getInstance().setStringValue(key, value);
    }

    /** The last value notified for the type and key, or null. */
    public String getLatest(int type, String key) {
        synchronized (latest) {
            return latest.get(type + ":" + key);
        }
    }
}
