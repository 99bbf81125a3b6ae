package com.uc.base.net;

import com.uc.base.net.io.ContentLengthInputStream;
import com.uc.base.net.model.NetResponse;

/**
 * Told what happens to one HTTP request, on the request's thread.
 */
public interface NetRequestListener {
    void onHeaderReceived(NetResponse response);

    /** A redirect to the URL; true to stop there instead of following it. */
    boolean onRedirect(String url);

    /** The body as a stream, before it is read into onBodyReceived. */
    void onStreamReceived(ContentLengthInputStream stream);

    void onStatusMessage(String url, int current, String cmd);

    void onError(int errCode, String errMsg);

    void onBodyReceived(byte[] buf, int bufLen);

    void onFinished();
}
