package com.MelvaLor.media;

/** Whether a media source plays its own address (DEFAULT) or one resolved for it (OVERRIDE). */
final class MediaState {
    static final int DEFAULT = 0;
    static final int OVERRIDE = 1;

    private MediaState() {
    }
}
