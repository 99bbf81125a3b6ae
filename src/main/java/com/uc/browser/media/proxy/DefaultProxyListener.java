package com.uc.browser.media.proxy;

import android.util.Log;

/**
 * Hears the events of the media proxy. This default one writes them to the log; the other
 * listeners extend it and take the events they need.
 */
public class DefaultProxyListener {
    static final String TAG = "MediaProxy";

    /** A player set a source to play through the proxy. */
    public void onSourceSet(String url, String userAgent) {
        Log.d(TAG, "source set " + url);
    }

    public void onSourceDropped(String url) {
        Log.d(TAG, "source dropped " + url);
    }

    /** The proxy found out the source's length and type. */
    public void onSourceInfo(ProxySourceInfo info) {
        Log.d(TAG, "source info " + info.url + " length " + info.length);
    }

    public void onSourceError(String url, int errorCode) {
        Log.d(TAG, "source error " + url + " code " + errorCode);
    }

    /** A player asks for the bytes start to end (exclusive) of the source. */
    public void onRequestStart(String url, long start, long end) {
        Log.d(TAG, "request " + url + " [" + start + ", " + end + ")");
    }

    public void onRequestEnd(String url, long bytesServed) {
        Log.d(TAG, "request done " + url + " " + bytesServed + " bytes");
    }
}
