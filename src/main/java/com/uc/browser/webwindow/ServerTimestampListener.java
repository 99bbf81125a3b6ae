/*
 * Reads the server time from a response header and writes it into the shared ServerTimestamp;
 * every other network callback does nothing, so the body is never read.
 */
package com.uc.browser.webwindow;

import com.uc.base.net.NetRequestListener;
import com.uc.base.net.io.ContentLengthInputStream;
import com.uc.base.net.model.NetResponse;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.text.StringUtil;

final class ServerTimestampListener implements NetRequestListener {

    final ServerTimestamp owner;

    ServerTimestampListener(ServerTimestamp owner) {
        this.owner = owner;
    }

    // Stores a positive "updatetime" value of the response as the owner's timestamp.
    public final void onHeaderReceived(NetResponse response) {
        if (response != null) {
            String updateTime = response.getHeader("updatetime");
            // -1 survives a failed parse, so the ts > 0 check rejects unparsable text as well as
            // zero or negative values; for example "abc" leaves the owner untouched.
            long ts = -1;
            if (!StringUtil.isEmpty(updateTime)) {
                try {
                    ts = Long.parseLong(updateTime);
                } catch (Exception e) {
                    ErrorReporter.onCaughtException();
                }
                if (ts > 0) {
                    owner.lastTimestamp = ts;
                    // Pairs the new server value with the local millisecond time at which it
                    // arrived.
                    owner.lastSyncMillis = System.currentTimeMillis();
                }
            }
        }
    }

    public final boolean onRedirect(String url) {
        return false;
    }

    public final void onStreamReceived(ContentLengthInputStream contentLengthInputStream) {}

    public final void onStatusMessage(String url, int current, String cmd) {}

    public final void onError(int errCode, String errMsg) {}

    public final void onBodyReceived(byte[] buf, int bufLen) {}

    public final void onFinished() {};
}
