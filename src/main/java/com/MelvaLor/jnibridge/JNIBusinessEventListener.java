package com.MelvaLor.jnibridge;

import com.uc.business.BusinessEventListener;

/**
 * The business event listener that JNIProxy hands out; it belongs to that proxy.
 */
final class JNIBusinessEventListener implements BusinessEventListener {
    final JNIProxy proxy;

    JNIBusinessEventListener(JNIProxy proxy) {
        this.proxy = proxy;
    }
}
