package com.MelvaLor.jnibridge;

/**
 * Base of JNIProxy: the Java object that the native side holds and calls back for device,
 * cookie and parameter data.
 */
public abstract class JNIProxyListener {
}
