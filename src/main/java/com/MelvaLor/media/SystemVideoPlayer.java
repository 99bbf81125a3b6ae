/*
 * Adapts a VideoView to PlayerInterface. Control calls go straight to the view, and the view's
 * prepared, completion, error and info callbacks reach the listeners set here, each call wrapping
 * the MediaPlayer in a new AndroidPlayerAdapter. On each prepare, bind keeps the MediaPlayer so
 * mute, size and buffering news can reach it, and reset drops it again. State carried between
 * calls is the mute wish, reapplied on every prepare, the window flags that setFullscreen applies,
 * and the last video size handed to the hook.
 */
package com.MelvaLor.media;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.VideoView;

import com.MelvaLor.Public.Interface.IU3PlayerListener;
import com.MelvaLor.Public.Interface.PlayerType;

import java.util.Map;

/**
 * The player on the platform's MediaPlayer, in a VideoView. It cannot capture frames or load
 * ahead. Flags are window flags, set on the activity when the player goes full screen.
 */
class SystemVideoPlayer implements PlayerInterface {
    protected final VideoView videoView;
    /**
     * Set by bind on prepare and cleared by reset; it is null before the first prepare, so
     * setAudioMuted then only records the wish.
     */
    private MediaPlayer mediaPlayer;
    private PrepareListener prepareListener;
    private CompletionListener completionListener;
    private ErrorListener errorListener;
    private InfoListener infoListener;
    private PlayerCallback callback;
    private VideoViewHook hook;
    private PlayerStateListener surfaceCallback;
    private IU3PlayerListener playerListener;
    /**
     * The wanted mute, kept across sources and reapplied by bind to each newly prepared player.
     */
    private boolean muted;
    private int flags;
    private int scale;
    /**
     * Last size the platform player reported, 0 until the first size change; the hook receives it
     * as the previous size.
     */
    private int width;
    private int height;

    SystemVideoPlayer(Context context) {
        videoView = new VideoView(context);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // bind runs before the prepare listener, so a setAudioMuted call from that
                // listener already reaches the new player.
                bind(mp);
                if (prepareListener != null) {
                    prepareListener.onPrepared(new AndroidPlayerAdapter(mp));
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (completionListener != null) {
                    completionListener.onCompletion(new AndroidPlayerAdapter(mp));
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returns false when no listener is set, leaving the error to VideoView's own
                // handling; a listener that returns true marks it handled.
                return errorListener != null && errorListener.onError(new AndroidPlayerAdapter(mp), what, extra);
            }
        });
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // As with errors, false when no listener is set; otherwise the listener's answer
                // is passed back.
                return infoListener != null && infoListener.onInfo(new AndroidPlayerAdapter(mp), what, extra);
            }
        });
        videoView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The listener is asked to resume only after it confirms playback should go on;
                // with no listener, a new surface changes nothing.
                if (surfaceCallback != null && surfaceCallback.shouldResumeOnShow()) {
                    surfaceCallback.resumeIfNeeded();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
    }

    /** Hooks the prepared platform player's size and buffering news and applies the mute. */
    private void bind(MediaPlayer mp) {
        mediaPlayer = mp;
        mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer player, int w, int h) {
                if (hook != null) {
                    // The hook sees the new and old size together, e.g. 1280x720 and 0x0 on the
                    // first report; the fields are updated only afterwards so that it can compare.
                    hook.onVideoSizeChanged(w, h, width, height);
                }
                width = w;
                height = h;
            }
        });
        mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer player, int percent) {
                if (playerListener != null) {
                    playerListener.onBufferingUpdate(percent);
                }
            }
        });
        // Applies a mute set before prepare, when there was no player yet to take it.
        setAudioMuted(muted);
    }

    @Override
    public View getView() {
        return videoView;
    }

    @Override
    public Context getContext() {
        return videoView.getContext();
    }

    @Override
    public PlayerType getPlayerType() {
        return PlayerType.SYSTEM;
    }

    @Override
    public void setSource(Uri videoUri, Map headers) {
        videoView.setVideoURI(videoUri, headers);
    }

    @Override
    public boolean preload(String url, String pageUri) {
        // This player never loads ahead, so callers always get false.
        return false;
    }

    @Override
    public void startPlayback() {
        videoView.start();
    }

    @Override
    public void pausePlayback() {
        videoView.pause();
    }

    /** Stops playing but keeps the source, so play continues from here. */
    @Override
    public void stopPlayback() {
        // VideoView.stopPlayback would release the player; here only reset does that.
        videoView.pause();
    }

    @Override
    public void suspendPlayback() {
        videoView.suspend();
    }

    @Override
    public void play() {
        // resume reopens a source the view let go of after suspend, and start then plays it.
        videoView.resume();
        videoView.start();
    }

    @Override
    public void reset() {
        // Releases the platform player, and dropping the reference keeps setAudioMuted from
        // touching it until the next prepare.
        videoView.stopPlayback();
        mediaPlayer = null;
    }

    @Override
    public void seekTo(int position) {
        videoView.seekTo(position);
    }

    @Override
    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    @Override
    public int getDuration() {
        return videoView.getDuration();
    }

    @Override
    public int updateBufferPosition() {
        // This is the playing position from the view, not a buffered amount.
        return videoView.getCurrentPosition();
    }

    @Override
    public void setEnabled(boolean enabled) {
        videoView.setEnabled(enabled);
    }

    @Override
    public void setWillNotDraw(boolean willNotDraw) {
        videoView.setWillNotDraw(willNotDraw);
    }

    @Override
    public void setVisibility(int visibility) {
        videoView.setVisibility(visibility);
    }

    @Override
    public void setFlags(int flags) {
        // Only stored here; the flags take effect at the next setFullscreen.
        this.flags = flags;
    }

    @Override
    public void setScale(int flag) {
        this.scale = flag;
        videoView.requestLayout();
    }

    @Override
    public void setFullscreen() {
        Context context = getContext();
        // Flags go onto the window only for an Activity context with nonzero flags; otherwise the
        // window is unchanged, but the view still takes focus.
        if (context instanceof Activity && flags != 0) {
            ((Activity) context).getWindow().addFlags(flags);
        }
        videoView.requestFocus();
    }

    @Override
    public void setAudioMuted(boolean muted) {
        this.muted = muted;
        if (mediaPlayer != null) {
            try {
                // Volume 0 on both channels mutes and 1 restores full level. A player that was
                // already released throws IllegalStateException, which is ignored, and the wish
                // stays stored for the next prepare.
                mediaPlayer.setVolume(muted ? 0f : 1f, muted ? 0f : 1f);
            } catch (IllegalStateException e) {
                // the player was released meanwhile
            }
        }
    }

    /** Drops what the surface shows by letting the view make a new one. */
    @Override
    public void clearSurface() {
        int visibility = videoView.getVisibility();
        // Restoring the saved value afterwards keeps a hidden view hidden.
        videoView.setVisibility(View.INVISIBLE);
        videoView.setVisibility(visibility);
    }

    @Override
    public Bitmap captureFrame() {
        // Always null, since this player has no frame capture.
        return null;
    }

    /** Plays when paused, pauses when playing. */
    @Override
    public void triggerAction() {
        if (videoView.isPlaying()) {
            videoView.pause();
        } else {
            videoView.start();
        }
    }

    /**
     * Listener fields are read only when the view's event fires, so a listener set later applies
     * from the next event, and null turns forwarding off.
     */
    @Override
    public void setOnPrepareListener(PrepareListener listener) {
        this.prepareListener = listener;
    }

    @Override
    public void setOnCompletionListener(CompletionListener listener) {
        this.completionListener = listener;
    }

    @Override
    public void setOnErrorListener(ErrorListener listener) {
        this.errorListener = listener;
    }

    @Override
    public void setOnInfoListener(InfoListener listener) {
        this.infoListener = listener;
    }

    @Override
    public void setCallback(PlayerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setHook(VideoViewHook hook) {
        this.hook = hook;
    }

    @Override
    public void setSurfaceCallback(PlayerStateListener listener) {
        this.surfaceCallback = listener;
    }

    @Override
    public void setPlayerListener(IU3PlayerListener listener) {
        this.playerListener = listener;
    }
}
