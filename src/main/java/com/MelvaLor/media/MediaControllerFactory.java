/*
 * Chooses the media controller for a player: the WebChromeClient's own controller for the given
 * full-screen flag, or a new MediaControllerView when that returns null. The result is null if
 * either constructor argument was null.
 */
package com.MelvaLor.media;

import android.content.Context;

import com.MelvaLor.Public.Interface.IMediaControllerListener;
import com.MelvaLor.Public.Interface.WebChromeClient;
import com.MelvaLor.ucflags.WebPreference;

public final class MediaControllerFactory {

    public static boolean debugEnabled = false;

    private Context context;
    private WebChromeClient chromeClient;

    public MediaControllerFactory(Context context, WebChromeClient chromeClient) {
        this.context = context;
        this.chromeClient = chromeClient;
    }

    public final IMediaControllerListener createMediaController(boolean isFullscreen) {
        IMediaControllerListener controller = null;
        if (context != null && chromeClient != null) {
            WebPreference.getInstance();
            controller = chromeClient.getMediaController(isFullscreen);
            if (controller == null) {
                // MediaControllerView's progress handler binds to the calling thread's looper, so
                // this call needs a thread that has one.
                controller = new MediaControllerView(context);
            }
        }
        return controller;
    }
}
