package com.uc.browser.media.myvideo;

import com.uc.browser.media.mediaplayer.FlvRequest;
import com.uc.browser.media.mediaplayer.PlayerManager;

/**
 * The server asked for a reparse: the flv request goes out again with the urls it named
 * (extraList) and one more reparse counted.
 */
final class ReparseTask extends Thread {
    final FlvRequest request;

    ReparseTask(FlvRequest request) {
        super("VideoReparse");
        this.request = request;
    }

    @Override
    public void run() {
        request.reparseCount++;
        PlayerManager.getInstance().addRequest(request);
    }
}
