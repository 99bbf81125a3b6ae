/*
 * Keeps one DefaultPlayerUI instance in a static field, built at class initialization.
 */
package com.MelvaLor.media;

final class DefaultPlayerHolder {
    static DefaultPlayerUI INSTANCE = new DefaultPlayerUI();

    DefaultPlayerHolder() {
    }
}
