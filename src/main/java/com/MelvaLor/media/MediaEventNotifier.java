/*
 * Turns player lifecycle calls into notifyMediaController calls on one IMediaControllerListener.
 * Each call passes EventType.value and an extra whose type depends on the event: null, a Map, a
 * Bundle, a boxed Integer, the IMediaPlayerControl or a View. Every method does nothing when the
 * listener is null. MediaControllerView acts on only some of these events, so the rest matter only
 * to other listener implementations.
 */
package com.MelvaLor.media;

import android.os.Bundle;
import android.view.View;

import com.MelvaLor.MediaPlayer.MediaLoadInfo;
import com.MelvaLor.Public.Interface.IMediaControllerListener;
import com.MelvaLor.Public.Interface.IMediaPlayerControl;

import java.util.HashMap;
import java.util.Map;

public final class MediaEventNotifier {

    private static final String TAG = VideoPlayerProxy.class.getSimpleName();

    String lastUrl = null;

    IMediaControllerListener listener = null;

    public MediaEventNotifier(IMediaControllerListener listener) {
        this.listener = listener;
    }

    public final void notifyPlaying() {
        if (listener != null) {
            listener.notifyMediaController(IMediaControllerListener.EventType.PLAYING.value, null);
        }
    }

    public final void notifyPaused() {
        if (listener != null) {
            listener.notifyMediaController(IMediaControllerListener.EventType.PAUSED.value, null);
        }
    }

    public final void notifyStopped() {
        if (listener != null) {
            listener.notifyMediaController(IMediaControllerListener.EventType.STOPPED.value, null);
        }
    }

    public final void notifyFullScreenEntered() {
        if (listener != null) {
            listener.notifyMediaController(IMediaControllerListener.EventType.FULLSCREEN_ENTERED.value, null);
        }
    }

    public final void notifyFullScreenExited() {
        if (listener != null) {
            listener.notifyMediaController(IMediaControllerListener.EventType.FULLSCREEN_EXITED.value, null);
        }
    }

    /**
     * Skipped when the player is null; width and height go as boxed Integers under "videoWidth"
     * and "videoHeight".
     */
    public final void notifyVideoSize(IMediaPlayerUC mediaPlayer) {
        if (listener != null && mediaPlayer != null) {
            int videoWidth = mediaPlayer.getVideoWidth();
            int videoHeight = mediaPlayer.getVideoHeight();
            Map bundle = new HashMap<String, Object>();
            bundle.put("videoWidth", Integer.valueOf(videoWidth));
            bundle.put("videoHeight", Integer.valueOf(videoHeight));
            listener.notifyMediaController(IMediaControllerListener.EventType.VIDEO_SIZE_CHANGED.value, bundle);
        }
    }

    public final void notifyCompleted() {
        if (listener != null)
            listener.notifyMediaController(IMediaControllerListener.EventType.COMPLETED.value, null);
    }

    /**
     * loadInfo must be non-null even when there is no listener. The title prefers the page's title
     * and falls back to the video URL when there is no web view or its title is null or empty.
     */
    public final void notifyLoad(MediaLoadInfo loadInfo) {
        new StringBuilder("onLoad ").append(loadInfo.videoUrl);
        if (listener != null) {
            Bundle bundle = new Bundle();
            bundle.putString("pageUrl", loadInfo.pageUrl);

            String title = loadInfo.videoUrl;
            if (loadInfo.webView != null) {
                String pageTitle = loadInfo.webView.getTitle();
                if (pageTitle != null && pageTitle.length() > 0) {
                    title = pageTitle;
                }
            }
            bundle.putString("title", title);
            bundle.putString("videoUrl", loadInfo.videoUrl);
            listener.notifyMediaController(IMediaControllerListener.EventType.LOAD.value, bundle);
        }
    }

    /**
     * percent is boxed to an Integer as the extra.
     */
    public final void notifyBufferingPercent(int percent) {
        if (listener != null) {
            listener.notifyMediaController(IMediaControllerListener.EventType.BUFFERING_UPDATE.value, percent);
        }
    }

    /**
     * MediaControllerView casts this extra to IMediaPlayerControl and wraps it; until it arrives,
     * its play, seek and full-screen controls send nothing.
     */
    public final void notifyControlReady(IMediaPlayerControl control) {
        if (listener != null) {
            listener.notifyMediaController(IMediaControllerListener.EventType.CONTROL_READY.value, control);
        }
    }

    /**
     * MediaControllerView builds its controls inside this view only if it is a ViewGroup.
     */
    public final void notifyViewAdded(View view) {
        if (listener != null) {
            listener.notifyMediaController(IMediaControllerListener.EventType.VIEW_ADDED.value, view);
        }
    }

    /**
     * The video's length became known; it goes to the controls as INFO {"duration": ms}, which
     * also reads as an info event of unknown kind (what MEDIA_INFO_UNKNOWN, extra the length).
     */
    public final void notifyDuration(int duration) {
        if (listener != null) {
            Map info = new HashMap<String, Object>();
            info.put("duration", Integer.valueOf(duration));
            info.put("what", Integer.valueOf(android.media.MediaPlayer.MEDIA_INFO_UNKNOWN));
            info.put("extra", Integer.valueOf(duration));
            listener.notifyMediaController(IMediaControllerListener.EventType.INFO.value, info);
        }
    }

    /**
     * MediaControllerView ignores this event, so its overlay stays in the view.
     */
    public final void notifyViewRemoved(View view) {
        if (listener != null) {
            listener.notifyMediaController(IMediaControllerListener.EventType.VIEW_REMOVED.value, view);
        }
    }

    public final void notifyReleased() {
        if (listener != null) {
            listener.notifyMediaController(IMediaControllerListener.EventType.RELEASED.value, null);
        }
    }
}
