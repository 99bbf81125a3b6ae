package com.MelvaLor.media;

/** Constants of the media code. */
final class MediaConstants {
    /** The user agent of media requests when neither the page nor its referrer gives one. */
    static final String DEFAULT_USER_AGENT = "Mozilla/5.0 (Linux; Android) AppleWebKit/537.36 (KHTML, like Gecko) Mobile Safari/537.36";

    private MediaConstants() {
    }
}
