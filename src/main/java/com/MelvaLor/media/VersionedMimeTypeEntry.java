/*
 * Like MimeTypeEntry, but with a minimum SDK version that getMediaType checks, fixed at 14 for
 * every entry.
 */
package com.MelvaLor.media;

final class VersionedMimeTypeEntry {

    String mimeType;
    int mediaType;
    int minVersion;

    VersionedMimeTypeEntry(String mimeType, int mediaType) {
        this.mimeType = mimeType;
        this.mediaType = mediaType;
        this.minVersion = 14;
    }
}
