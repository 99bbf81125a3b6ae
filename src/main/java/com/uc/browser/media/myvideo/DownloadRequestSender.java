package com.uc.browser.media.myvideo;

import com.uc.browser.media.mediaplayer.PlaylistRequest;
import com.uc.browser.media.myvideo.manager.DownloadTaskStore;

import java.util.List;

/**
 * Turns the player's download requests into my-video downloads: the first url of the request's
 * list is downloaded under its title.
 */
public final class DownloadRequestSender {
    private static DownloadRequestSender instance;

    private DownloadRequestSender() {
    }

    public static synchronized DownloadRequestSender ensureInstance() {
        if (instance == null) {
            instance = new DownloadRequestSender();
        }
        return instance;
    }

    public static void submit(PlaylistRequest request) {
        if (request == null) {
            return;
        }
        List uris = request.uriList;
        String url = uris == null || uris.isEmpty() ? null : String.valueOf(uris.get(0));
        DownloadTaskStore.addDownload(request.title, url, request.pageUrl, request.type);
    }
}
