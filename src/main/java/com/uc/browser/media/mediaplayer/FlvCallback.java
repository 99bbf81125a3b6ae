package com.uc.browser.media.mediaplayer;

import java.util.HashMap;

/**
 * Told of the play URIs a flv request resolved ("url", "resolution", "lang", "headers"), or of its
 * failure.
 */
public interface FlvCallback {
    void onFlvParsed(FlvRequest request, HashMap result);

    void onFlvFailed(FlvRequest request, int errorCode);
}
