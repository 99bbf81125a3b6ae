/*
 * Extends PlaybackBase and adds only a no-argument constructor.
 */
package com.MelvaLor.media;

final class DefaultPlayerUI extends PlaybackBase {
    DefaultPlayerUI() {
    }
}
