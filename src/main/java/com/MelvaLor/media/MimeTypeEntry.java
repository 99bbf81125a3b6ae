/*
 * Pairs a MIME type string with the code getMediaType returns for it.
 */
package com.MelvaLor.media;

final class MimeTypeEntry {

    String mimeType;
    int mediaType;

    MimeTypeEntry(String mimeType, int mediaType) {
        this.mimeType = mimeType;
        this.mediaType = mediaType;
    }
}
