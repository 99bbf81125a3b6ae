package com.uc.browser.media.mediaplayer;

/**
 * Where a request stands.
 */
enum RequestState {
    waiting,
    running,
    finished,
    interrupted
}
