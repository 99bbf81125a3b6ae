package com.MelvaLor.media;

/** How the owner of a MediaPlayerWrapper asked to prepare: at once or in the background. */
enum PrepareMode {
    NONE,
    PREPARE,
    PREPARE_ASYNC
}
