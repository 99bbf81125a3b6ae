/*
 * Forwards the outcome of one net request to VideoRequester's static handlers. The done flag lets
 * only the first of onError, onBodyReceived and onFinished through, so a body followed by a finish
 * is reported once. Header, redirect, stream and status callbacks pass nothing on.
 */
package com.uc.browser.media.myvideo;

import com.uc.base.net.NetRequestListener;
import com.uc.base.net.io.ContentLengthInputStream;
import com.uc.base.net.model.NetResponse;
import com.uc.browser.media.mediaplayer.PlayerRequest;

/**
 * Hands the answer of one video server request to VideoRequester: the body to onResponse, a
 * failure to onRequestError. Each request gets one of the two.
 */
final class VideoResponseListener implements NetRequestListener {
    final VideoRequester requester;
    final PlayerRequest request;
    /**
     * Set by whichever terminal callback comes first; later ones see it and return.
     */
    private boolean done;

    VideoResponseListener(VideoRequester requester, PlayerRequest request) {
        this.requester = requester;
        this.request = request;
    }

    @Override
    public void onHeaderReceived(NetResponse response) {
    }

    @Override
    public boolean onRedirect(String url) {
        return false;
    }

    @Override
    public void onStreamReceived(ContentLengthInputStream stream) {
    }

    @Override
    public void onStatusMessage(String url, int current, String cmd) {
    }

    @Override
    public void onError(int errCode, String errMsg) {
        if (!done) {
            done = true;
            VideoRequester.onRequestError(request, errCode);
        }
    }

    @Override
    public void onBodyReceived(byte[] buf, int bufLen) {
        if (!done) {
            done = true;
            VideoRequester.onResponse(request, buf, bufLen);
        }
    }

    @Override
    public void onFinished() {
        if (!done) {
            done = true;
            // A request that finishes with neither a body nor an error is reported as error code
            // -1.
            VideoRequester.onRequestError(request, -1);
        }
    }
}
