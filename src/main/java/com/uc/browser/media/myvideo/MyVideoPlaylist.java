package com.uc.browser.media.myvideo;

import com.uc.browser.media.mediaplayer.PlaylistRequest;
import com.uc.browser.media.message.MessageIds;
import com.uc.browser.media.service.MediaSyncHandler;
import com.uc.framework.service.ServiceRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * The playlist requests of my-video. A request stamped before the last refresh (its expireCount
 * below DownloadRequestCounter.count - 1) has expired and is dropped; the others wait here until
 * one is played, which hands it to the player.
 */
public final class MyVideoPlaylist {
    private static final MyVideoPlaylist instance = new MyVideoPlaylist();
    private final List pending = new ArrayList();

    private MyVideoPlaylist() {
    }

    public static MyVideoPlaylist getInstance() {
        return instance;
    }

    private static boolean expired(PlaylistRequest request) {
        return request.expireCount < DownloadRequestCounter.count - 1;
    }

    public static void request(PlaylistRequest request) {
        if (request == null || expired(request)) {
            return;
        }
        synchronized (instance.pending) {
            instance.pending.add(request);
        }
    }

    /** Plays the request's list through the media service registry. */
    public static void requestPlay(PlaylistRequest request) {
        if (request == null || expired(request)) {
            return;
        }
        synchronized (instance.pending) {
            instance.pending.remove(request);
        }
        ServiceRegistry registry = MediaSyncHandler.serviceRegistry;
        if (registry != null) {
            registry.sendMessage(MessageIds.PLAY_VIDEO, 0, 0, new Object[]{null, request});
        }
    }

    /** The lists changed: every request made so far expires. */
    public static void refresh() {
        DownloadRequestCounter.next();
        synchronized (instance.pending) {
            instance.pending.clear();
        }
    }

    /** The requests waiting, oldest first. */
    public static List getPending() {
        synchronized (instance.pending) {
            return new ArrayList(instance.pending);
        }
    }
}
