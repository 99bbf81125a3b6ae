/*
 * Runs one video on a player proxy and keeps it in step with an event bridge and an optional event
 * listener. load records the source and resets state, start sets the path and starts the proxy,
 * and the proxy's prepare, completion and error callbacks move a byte state through -1 idle, 1
 * initialized, 2 preparing and 3 prepared. A play or pause asked for while preparing is held in
 * pendingAction and applied in onPrepared. A PlaybackHandler polls the position every 250 ms, and
 * the invoke*Method calls route numeric command codes to the MediaPlayerCore held by
 * commandRouter.
 */
package com.MelvaLor.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.MelvaLor.MediaPlayer.AudioFocusManager;
import com.MelvaLor.MediaPlayer.MediaLoadInfo;
import com.MelvaLor.MediaPlayer.MediaPlayerCore;
import com.MelvaLor.MediaPlayer.OnAudioFocusChangeListener;
import com.MelvaLor.MediaPlayer.PlayerRegistry;
import com.MelvaLor.MediaPlayer.PosterView;
import com.MelvaLor.MediaPlayer.VideoEventListener;
import com.MelvaLor.MediaPlayer.VideoFrameInfo;
import com.MelvaLor.MediaPlayer.VideoState;
import com.MelvaLor.MediaPlayer.VideoStateObserver;
import com.MelvaLor.MediaPlayer.ViewUtils;
import com.MelvaLor.Network.NetworkInfoCore;
import com.MelvaLor.Public.Interface.IMediaControllerListener;
import com.MelvaLor.Public.Interface.IMediaPlayerControl;
import com.MelvaLor.Public.Interface.IU3PlayerListener;
import com.MelvaLor.Public.Interface.PlayerType;
import com.MelvaLor.camera.Frame;
import com.MelvaLor.utils.TimeUtils;
import com.MelvaLor.webkit.UCMobileWebKit;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

public final class VideoPlayerHost implements MediaPlayerCore, IMediaPlayerControl, IU3PlayerListener, CompletionListener, PlayerStateListener, IMediaControlViewCallback, VideoViewHook, PrepareListener, ErrorListener, InfoListener, FrameCaptureListener {
    VideoPlayerProxy videoView;
    PosterView posterView;
    /**
     * Set when duration, width or height was 0 at prepare; while it is set, the handler's tick
     * keeps retrying videoInfo.update.
     */
    boolean needsVideoInfo;
    MediaEventNotifier controllerBridge = null;
    /**
     * Null when the constructor got no listener; then showVideoView, hideVideoView,
     * minimizeVideoView and the margin message do nothing.
     */
    FrameLayout.LayoutParams posterLayoutParams;
    private MediaLoadInfo currentSource;
    /**
     * Set by the first onPrepared after resetState; a later prepare while it is set seeks back to
     * savedPosition instead of reading video info again.
     */
    private boolean hasPrepared;
    private MediaPlayerHolder commandRouter;
    /**
     * Player passed to onPrepared; until it is set, getBufferPercent returns 0.
     */
    IMediaPlayerUC playerUC;
    VideoEventListener listener;
    private VideoStateObserver stateListener;
    /**
     * Set to 0 by showVideoView and 8 by hideVideoView; minimizeVideoView leaves it alone, and
     * start re-applies the stored value to the proxy.
     */
    int visibility = 0;
    private int bufferPercent = 0;
    PlaybackState videoInfo = new PlaybackState();
    private AudioFocusManager audioFocusManager;
    /**
     * Play or pause asked for in state 2; onPrepared acts on ACTION_PAUSE and then resets it to
     * ACTION_PLAY.
     */
    private int pendingAction = PendingAction.ACTION_PLAY;
    /**
     * -2 error, -1 idle, 0 only briefly inside stop, 1 initialized, 2 preparing, 3 prepared.
     */
    private byte playState = -1;
    /**
     * Position in ms to return to; set by pause, hideVideoView and seekTo, and used when
     * onPrepared runs again.
     */
    private int savedPosition = 0;
    /**
     * Last position seen by the poll or set by pause and seekTo; pause and hideVideoView fall back
     * to it when the proxy reports 0 or less. It is -1 until the first resetState.
     */
    int lastPosition = -1;
    /**
     * Set by start in states 1 and 3 and by resumeIfNeeded; cleared by pause, stop, release,
     * suspendPlayback and a queued pause in onPrepared. pause acts only while it is set.
     */
    private boolean wasPlaying = false;
    /**
     * Set by suspendPlayback and cleared by start; while it is set, showVideoView does not
     * re-apply visibility to the proxy.
     */
    private boolean userStopped = false;
    /**
     * Set when hideVideoView runs while wasPlaying holds; resumeIfNeeded clears it once the view
     * is visible again.
     */
    private boolean resumeOnShow = false;
    /**
     * Built once per host, so start and release abandon focus with the same listener that was used
     * to request it.
     */
    private final OnAudioFocusChangeListener internalListener = new AudioFocusListener(this);
    /**
     * Holds this host weakly, so queued messages do not keep it alive.
     */
    Handler handler = new PlaybackHandler(this);

    /**
     * The container gets the proxy's view and a poster only when vtl is non-null; without it the
     * poster and layout params stay null. The proxy must already have a player, or
     * IllegalStateException is thrown after the prepare, completion and error listeners are
     * attached.
     */
    public VideoPlayerHost(FrameLayout mediaContainer, MediaEventNotifier uiView, VideoEventListener vtl) {
        this.listener = vtl;
        this.controllerBridge = uiView;
        Context context = mediaContainer.getContext();
        UCMobileWebKit webKit = UCMobileWebKit.getInstance();
        this.videoView = new VideoPlayerProxy(context);
        commandRouter = new MediaPlayerHolder(this);
        if (this.listener != null) {
            this.videoView.setSurfaceCallback(this);
            this.posterView = new PosterView(context);
            this.posterView.setBackgroundColor(-16777216);
            this.posterView.setImageDrawable(webKit.getDrawable("default_video_poster"));
            ViewUtils.hide(this.posterView);
            mediaContainer.setBackgroundColor(-16777216);
            // These params are shared with the proxy's view, so margins written to them by message
            // 2 move that view.
            this.posterLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            mediaContainer.addView(this.videoView.getView(), this.posterLayoutParams);
            mediaContainer.addView(this.posterView);
        }
        this.videoView.setPrepareListener(this);
        this.videoView.setCompletionListener(this);
        this.videoView.setErrorListener(this);
        VideoPlayerProxy proxy = this.videoView;
        // The info listener is written to the field directly, and then the proxy itself is
        // registered as the player's info listener.
        proxy.infoListener = this;
        if (proxy.player != null) {
            proxy.player.setOnInfoListener(proxy);
        }
        if (this.videoView.player == null) {
            throw new IllegalStateException();
        }
        this.videoView.player.setHook(this);
        this.videoView.player.setFlags(524288);
        if (this.videoView.player != null) {
            this.videoView.player.setPlayerListener(this);
        }
        this.playState = -1;
    }

    /**
     * Returns to initialized (1) with no saved position and empty video info, and cancels the poll
     * tick. load, stop, onCompletion and onError all end up here, so any state set just before it
     * is replaced by 1.
     */
    private void resetState() {
        this.playState = 1;
        this.hasPrepared = false;
        this.savedPosition = 0;
        this.lastPosition = 0;
        this.videoInfo.reset();
        this.needsVideoInfo = true;
        this.handler.removeMessages(1);
    }

    /**
     * When prepared, the proxy decides; while preparing, it counts as playing unless a pause is
     * queued; every other state gives false.
     */
    @Override
    public final boolean isPlayingOrPreparing() {
        if (this.playState == 3) {
            return this.videoView.isPlaying();
        }
        return this.playState == 2 && this.pendingAction != PendingAction.ACTION_PAUSE;
    }

    @Override
    public final void load(MediaLoadInfo spec) {
        // Any state past initialized is stopped first, so loading during playback tears the old
        // source down before resetState.
        boolean resetStateFirst = this.playState > 1;
        if (resetStateFirst) {
            new StringBuilder("load reset, current state is ").append(stateName(this.playState)).append(", ").append(spec);
        } else {
            new StringBuilder("load ").append(spec);
        }
        if (resetStateFirst) {
            stop();
        }
        this.currentSource = spec;
        this.controllerBridge.notifyLoad(spec);
        resetState();
        // Preload runs only when at most one player is registered and the network type matches;
        // only two player types try it, and the path is set only if the preload succeeded. The
        // result is reported either way.
        if (PlayerRegistry.getPlayerCount() <= 1) {
            if (NetworkInfoCore.getInstance().networkType == 3) {
                new StringBuilder("preload: ").append(spec.url);
                VideoPlayerProxy playerView = this.videoView;
                String url = spec.url;
                String pageUri = spec.pageUri;
                playerView.preloaded = false;
                if (playerView.getPlayerType() == PlayerType.VITAMIO || playerView.getPlayerType() == PlayerType.APOLLO) {
                    boolean preloaded = playerView.player.preload(url, pageUri);
                    if (preloaded) {
                        playerView.setVideoPath(url, pageUri);
                    }
                    playerView.reporter.reportPreload(preloaded);
                } else {
                    playerView.reporter.reportPreload(false);
                }
            }
        }
    }

    @Override
    public final void setVideoPath(String videoPath, String pageURI) {
        this.videoView.setVideoPath(videoPath, pageURI);
    }

    @Override
    public final View getView() {
        return this.videoView.getView();
    }

    /**
     * Acts by state: in 1 it needs currentSource from load, sets the path (alternatePageUri first)
     * and starts preparing in state 2; in 2 it only queues play; in 3 it restarts the proxy and
     * the poll. Before any load the state is -1, and only the notifications run.
     */
    @Override
    public final void start() {
        new StringBuilder("request start, current state is ").append(stateName(this.playState));
        // Abandoning before requesting means each start asks for focus again with the same
        // listener.
        if (this.audioFocusManager != null) {
            this.audioFocusManager.abandonAudioFocus(this.internalListener);
            this.audioFocusManager.requestAudioFocus(this.internalListener);
        }
        this.userStopped = false;
        this.videoView.setSurfaceCallback(this);
        this.videoView.applyVisibility(this.visibility);
        if (this.playState == 1) {
            this.pendingAction = PendingAction.ACTION_PLAY;
            this.playState = 2;
            if (this.currentSource.alternatePageUri != null) {
                this.videoView.setVideoPath(this.currentSource.url, this.currentSource.alternatePageUri);
            } else {
                this.videoView.setVideoPath(this.currentSource.url, this.currentSource.pageUri);
            }
            MediaEventNotifier bridge = this.controllerBridge;
            String url = this.currentSource.url;
            // The bridge sends SOURCE_CHANGED only when the URL differs from the last one it saw,
            // so restarting the same source sends nothing.
            if (bridge.lastUrl == null || !bridge.lastUrl.equals(url)) {
                bridge.lastUrl = url;
                if (bridge.listener != null) {
                    bridge.listener.notifyMediaController(IMediaControllerListener.EventType.SOURCE_CHANGED.value, url);
                }
            }
            this.videoView.start();
            this.wasPlaying = true;
        } else if (this.playState == 2) {
            this.pendingAction = PendingAction.ACTION_PLAY;
        } else if (this.playState == 3) {
            this.pendingAction = PendingAction.ACTION_PLAY;
            // Restarts the poll that pause removed.
            this.handler.sendEmptyMessageDelayed(1, 250L);
            this.videoView.start();
            this.wasPlaying = true;
            if (this.listener != null) {
                PlaybackState info = this.videoInfo;
                this.listener.onVideoInfo(info.duration, info.width, info.height);
            }
        }
        this.controllerBridge.notifyPlaying();
        if (this.listener != null) {
            this.listener.onStart();
        }
    }

    @Override
    public final void setStateListener(VideoStateObserver listener) {
        this.stateListener = listener;
    }

    /**
     * Runs only while wasPlaying holds, so a second pause does nothing. Example: prepared and not
     * live, proxy reports 0 ms, lastPosition 12000: savedPosition and lastPosition both become
     * 12000.
     */
    @Override
    public final void pause() {
        if (this.wasPlaying) {
            this.wasPlaying = false;
            if (this.playState == 3 && !this.videoInfo.isLive()) {
                int position = this.videoView.getCurrentPosition();
                if (position <= 0) {
                    position = this.lastPosition;
                }
                this.savedPosition = position;
                this.lastPosition = this.savedPosition;
                new StringBuilder("save current position ").append(TimeUtils.formatMillis(this.savedPosition));
            }
            // While preparing, the pause is queued for onPrepared; otherwise the proxy is stopped
            // only if it reports playing or preparing.
            if (this.playState == 2) {
                this.pendingAction = PendingAction.ACTION_PAUSE;
            } else if (isPlayingOrPreparing()) {
                this.videoView.stop();
            }
            this.handler.removeMessages(1);
            this.controllerBridge.notifyPaused();
            if (this.listener != null) {
                this.listener.onPause();
            }
        }
    }

    @Override
    public final void triggerPlayerAction() {
        this.videoView.player.triggerAction();
    }

    /**
     * The position is stored in any state, but the proxy seeks and the listener hears of it only
     * when prepared; outside state 3 only the stored values change.
     */
    @Override
    public final void seekTo(int msec) {
        this.savedPosition = msec;
        this.lastPosition = this.savedPosition;
        if (this.playState == 3) {
            this.videoView.seekTo(msec);
            this.controllerBridge.notifyStopped();
            if (this.listener != null) {
                this.listener.onSeek(msec);
            }
        }
    }

    /**
     * The state passes through 0 and ends at 1 via resetState, so the next start sets the path
     * again and plays from the beginning.
     */
    @Override
    public final void stop() {
        this.playState = 0;
        if (this.listener != null) {
            this.listener.onPause();
        }
        this.controllerBridge.notifyPaused();
        this.videoView.reset();
        this.wasPlaying = false;
        resetState();
    }

    @Override
    public final void reset() {
        this.videoView.reset();
    }

    @Override
    // Commands 2001 to 2003 of the controls show, hide and minimize the video view. 2004 (unlock),
    // which the player sends when it leaves full screen just after unmuting (2006), shows it again.
    public final void showView() {
        showVideoView();
    }

    @Override
    public final void minimizeView() {
        minimizeVideoView();
    }

    @Override
    public final void unlockView() {
        showVideoView();
    }

    @Override
    public final void setMute(boolean mute) {
        this.videoView.setMuted(mute);
    }

    @Override
    public final void hideView() {
        hideVideoView();
    }

    /**
     * The poster takes every frame's data but is shown only before the video is prepared (state
     * below 3).
     */
    @Override
    public final void onFrameData(VideoFrameInfo info) {
        if (this.posterView != null) {
            this.posterView.setFrameData(info.data);
            if (this.playState < 3) {
                ViewUtils.show(this.posterView);
            }
        }
    }

    /**
     * Turns a playState into a label; 0 and any other unlisted value come out as the number.
     */
    private static String stateName(byte state) {
        switch (state) {
            case -2:
                return "error";
            case -1:
                return "idle";
            case 1:
                return "initialized";
            case 2:
                return "preparing";
            case 3:
                return "prepared";
            default:
                return Byte.valueOf(state).toString();
        }
    }

    /**
     * Returns null when the proxy has no current frame; otherwise the bitmap is JPEG-encoded at
     * quality 100 and wrapped with its width and height.
     */
    @Override
    public final Frame captureFrame() {
        Frame cameraFrame = null;
        Bitmap bitmap = this.videoView.getCurrentFrame();
        if (bitmap != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            cameraFrame = new Frame(256, 1, 90, bitmap.getWidth(), bitmap.getHeight(), stream.toByteArray());
        }
        return cameraFrame;
    }

    /**
     * The state listener hears S_DESTROY first, and both handler messages are removed so no tick
     * or margin change reaches the proxy after this point; then audio is muted, focus is given up,
     * and the proxy is reset last.
     */
    @Override
    public final void release() {
        if (this.stateListener != null) {
            this.stateListener.onStateChanged(VideoState.S_DESTROY);
        }
        this.handler.removeMessages(1);
        this.handler.removeMessages(2);
        this.videoView.setMuted(true);
        this.wasPlaying = false;
        this.controllerBridge.notifyReleased();
        this.videoView.applyVisibility(4);
        if (this.audioFocusManager != null) {
            this.audioFocusManager.abandonAudioFocus(this.internalListener);
        }
        this.videoView.reset();
    }

    /**
     * The info listener, hook and player listener attached in the constructor stay in place.
     */
    @Override
    public final void detachListeners() {
        this.videoView.setPrepareListener(null);
        this.videoView.setCompletionListener(null);
        this.videoView.setErrorListener(null);
    }

    @Override
    public final int getDuration() {
        return this.videoView.getDuration();
    }

    @Override
    public final int getCurrentPosition() {
        return this.videoView.getCurrentPosition();
    }

    @Override
    public final boolean canSeek() {
        return true;
    }

    /**
     * Reports 0 until onPrepared has stored a player, even if buffering updates arrived earlier.
     */
    @Override
    public final int getBufferPercent() {
        if (this.playerUC == null) {
            return 0;
        }
        return this.bufferPercent;
    }

    @Override
    public final PlayerType getPlayerType() {
        return this.videoView.getPlayerType();
    }

    /**
     * canPause, canSeekBackward and canSeekForward all become true in the first onPrepared after a
     * reset.
     */
    @Override
    public final boolean canPause() {
        return this.videoInfo.canPause;
    }

    @Override
    public final boolean canSeekBackward() {
        return this.videoInfo.canSeekBack;
    }

    @Override
    public final boolean canSeekForward() {
        return this.videoInfo.canSeekForward;
    }

    /**
     * Ignored unless preparing or prepared; afterwards the state is 1, so start plays the source
     * again from the beginning.
     */
    @Override
    public final void onCompletion(IMediaPlayerUC mp) {
        if (this.playState >= 2) {
            if (this.listener != null) {
                this.listener.onCompletion();
            }
            this.controllerBridge.notifyCompleted();
            resetState();
        }
    }

    /**
     * Ignored before preparing. The listener and then the bridge hear of the error, the bridge
     * with what and extra in a map; resetState and stop leave the state at 1. It always returns
     * true.
     */
    @Override
    public final boolean onError(IMediaPlayerUC mp, int what, int extra) {
        if (this.playState >= 2) {
            String message = "onError - what " + what + " extra " + extra;
            new StringBuilder().append(message).append(" - ").append(mp);
            if (this.listener != null) {
                this.listener.onError();
            }
            this.playState = -2;
            resetState();
            MediaEventNotifier mediaControllerListener = this.controllerBridge;
            if (mediaControllerListener.listener != null) {
                Map hashMap = new HashMap();
                hashMap.put("what", Integer.valueOf(what));
                hashMap.put("extra", Integer.valueOf(extra));
                mediaControllerListener.listener.notifyMediaController(com.MelvaLor.Public.Interface.IMediaControllerListener.EventType.ERROR.value, hashMap);
            }
            stop();
        }
        return true;
    }

    /**
     * Forwards every info code to the bridge as a what/extra map and always returns true.
     */
    @Override
    public final boolean onInfo(IMediaPlayerUC mp, int what, int extra) {
        MediaEventNotifier mediaControllerListener = this.controllerBridge;
        if (mediaControllerListener.listener != null) {
            Map hashMap = new HashMap();
            hashMap.put("what", Integer.valueOf(what));
            hashMap.put("extra", Integer.valueOf(extra));
            mediaControllerListener.listener.notifyMediaController(com.MelvaLor.Public.Interface.IMediaControllerListener.EventType.INFO.value, hashMap);
        }
        return true;
    }

    /**
     * Ignored unless the state is 2 or 3. The first prepare after a reset reads video info,
     * enables pause and seeking and applies any queued pause; a later one only seeks back to
     * savedPosition and shows or hides the poster by whether a size is known.
     */
    @Override
    public final void onPrepared(IMediaPlayerUC mp) {
        if (this.playState >= 2) {
            this.playerUC = mp;
            this.playState = 3;
            this.lastPosition = this.savedPosition;
            if (this.hasPrepared) {
                if (!this.videoInfo.isLive() && this.savedPosition != 0) {
                    new StringBuilder("on video Prepared, seek to saved position: ").append(this.savedPosition);
                    // The state is already 3 here, so seekTo really seeks and tells the listener.
                    seekTo(this.savedPosition);
                }
                if (this.videoInfo.hasNoSize() && this.posterView != null) {
                    ViewUtils.show(this.posterView);
                    return;
                } else if (this.posterView != null) {
                    ViewUtils.hide(this.posterView);
                    return;
                } else {
                    return;
                }
            }
            this.hasPrepared = true;
            this.videoInfo.update(mp);
            this.videoInfo.duration = this.videoView.getDuration();
            new StringBuilder("onPrepared, videoInfo: ").append(this.videoInfo);
            PlaybackState playbackState = this.videoInfo;
            // Example: width 640, height 360 but duration 0 leaves needsVideoInfo true, so the
            // handler keeps asking for info once playback passes 0.
            this.needsVideoInfo = playbackState.duration == 0 || playbackState.width == 0 || playbackState.height == 0;
            if (!this.videoInfo.hasNoSize() && this.posterView != null) {
                ViewUtils.hide(this.posterView);
            }
            this.videoInfo.canPause = true;
            this.videoInfo.canSeekBack = true;
            this.videoInfo.canSeekForward = true;
            if (this.listener != null) {
                PlaybackState info = this.videoInfo;
                this.listener.onVideoInfo(info.duration, info.width, info.height);
            }
            // A pause queued during preparation is applied now by stopping the proxy, and the poll
            // does not start; otherwise polling begins.
            if (this.pendingAction == PendingAction.ACTION_PAUSE) {
                this.pendingAction = PendingAction.ACTION_PLAY;
                this.videoView.stop();
                this.wasPlaying = false;
            } else {
                this.handler.sendEmptyMessageDelayed(1, 250L);
            }
            this.controllerBridge.notifyVideoSize(mp);
        }
    }

    /**
     * Undoes minimizeVideoView's 2x1 size. Visibility is re-applied only when it changed and
     * playback was not suspended, and the state listener hears S_VISIBLE on every call.
     */
    @Override
    public final void showVideoView() {
        if (this.posterLayoutParams != null) {
            this.posterLayoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            this.posterLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            if (this.visibility != 0) {
                this.visibility = 0;
                if (!this.userStopped) {
                    this.videoView.applyVisibility(this.visibility);
                }
            }
            if (this.stateListener != null) {
                this.stateListener.onStateChanged(VideoState.S_VISIBLE);
            }
        }
    }

    /**
     * Stores the position first, as pause does, so a later prepare can return to it. resumeOnShow
     * is set whenever playback was running at hide time, even if the view was already hidden.
     */
    @Override
    public final void hideVideoView() {
        if (this.posterLayoutParams != null) {
            if (this.playState == 3 && !this.videoInfo.isLive()) {
                int position = this.videoView.getCurrentPosition();
                if (position <= 0) {
                    position = this.lastPosition;
                }
                this.savedPosition = position;
                new StringBuilder("on VideoView hide, save current position: ").append(this.savedPosition);
            }
            if (this.visibility != 8) {
                this.visibility = 8;
                this.videoView.applyVisibility(this.visibility);
                if (this.stateListener != null) {
                    this.stateListener.onStateChanged(VideoState.S_INVISIBLE);
                }
            }
            if (this.wasPlaying && this.visibility == 8) {
                this.resumeOnShow = true;
            }
        }
    }

    @Override
    public final void setAudioFocusManager(AudioFocusManager manager) {
        this.audioFocusManager = manager;
    }

    /**
     * Shrinks the shared layout params to 2x1 and hides the proxy with 8 but leaves the visibility
     * field unchanged; showVideoView restores full size.
     */
    @Override
    public final void minimizeVideoView() {
        if (this.posterLayoutParams != null) {
            this.posterLayoutParams.width = 2;
            this.posterLayoutParams.height = 1;
            if (this.stateListener != null) {
                this.stateListener.onStateChanged(VideoState.S_MININMAL);
            }
            this.videoView.applyVisibility(8);
        }
    }

    @Override
    public final boolean isSupported() {
        return true;
    }

    /**
     * The reporter, the bridge and the listener each hear of the change, in that order;
     * exitFullScreen does the same.
     */
    @Override
    public final void enterFullScreen() {
        this.videoView.reporter.onEnterFullScreen();
        this.controllerBridge.notifyFullScreenEntered();
        if (this.listener != null) {
            this.listener.onEnterFullScreen();
        }
    }

    @Override
    public final void exitFullScreen() {
        this.videoView.reporter.onExitFullScreen();
        this.controllerBridge.notifyFullScreenExited();
        if (this.listener != null) {
            this.listener.onExitFullScreen();
        }
    }

    /**
     * Pending margin messages are removed first so repeated calls do not interleave. The two posts
     * set the top margin to -1 at 300 ms and to 0 at 600 ms, with the left margin 0 both times.
     */
    @Override
    public final void forceRelayout() {
        // Shift the view's top margin by one pixel and back to force a relayout.
        Handler handler = this.handler;
        handler.removeMessages(2);
        Message translateMessage = handler.obtainMessage(2, 0, -1);
        Message restoreMessage = handler.obtainMessage(2, 0, 0);
        handler.sendMessageDelayed(translateMessage, 300);
        handler.sendMessageDelayed(restoreMessage, 600);
    }

    @Override
    public final void onVideoSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        new StringBuilder("VideoView Size Changed : ").append(oldWidth).append(" X ").append(oldHeight).append(" --> ").append(width).append(" X ").append(height);
    }

    @Override
    public final boolean shouldResumeOnShow() {
        return this.resumeOnShow;
    }

    /**
     * Acts only when the view is visible again and hideVideoView flagged a resume; it restores
     * wasPlaying and notifies the bridge, and the proxy is not started here.
     */
    @Override
    public final void resumeIfNeeded() {
        if (this.visibility == 0 && this.resumeOnShow) {
            this.resumeOnShow = false;
            this.wasPlaying = true;
            this.controllerBridge.notifyPlaying();
        }
    }

    @Override
    public final void resume() {
        this.videoView.resume();
    }

    /**
     * pause must run first, while wasPlaying still holds; then userStopped keeps showVideoView
     * from showing the proxy again until the next start.
     */
    @Override
    public final void suspendPlayback() {
        pause();
        this.userStopped = true;
        this.videoView.applyVisibility(4);
        this.videoView.setMuted(true);
        this.wasPlaying = false;
    }

    /**
     * The percent is stored only while a bridge exists; getBufferPercent still returns 0 before
     * prepare.
     */
    @Override
    public final void onBufferingUpdate(int percent) {
        if (this.controllerBridge != null) {
            this.bufferPercent = percent;
            MediaEventNotifier mediaControllerListener = this.controllerBridge;
            if (mediaControllerListener.listener != null) {
                mediaControllerListener.listener.notifyMediaController(com.MelvaLor.Public.Interface.IMediaControllerListener.EventType.BUFFERING_UPDATE.value, percent);
            }
        }
    }

    /**
     * The host registers itself with the proxy before asking for the preview, so the capture
     * result comes back to this host.
     */
    @Override
    public final void startCapture(Rect dstRect, int timeoutMs) {
        this.videoView.frameCaptureListener = this;
        this.videoView.drawCurrentPreview(dstRect, timeoutMs);
    }

    /**
     * The proxy's capture listener is cleared first, so another capture needs a new startCapture;
     * dstRect, srcRect and bitmap then go to the bridge in a map.
     */
    @Override
    public final void onCaptureDone(Rect dstRect, Rect srcRect, Bitmap bitmap) {
        this.videoView.frameCaptureListener = null;
        if (this.controllerBridge != null) {
            MediaEventNotifier mediaControllerListener = this.controllerBridge;
            if (mediaControllerListener.listener != null) {
                Map rst = new HashMap();
                rst.put("dstRect", dstRect);
                rst.put("srcRect", srcRect);
                rst.put("bitmap", bitmap);
                mediaControllerListener.listener.notifyMediaController(com.MelvaLor.Public.Interface.IMediaControllerListener.EventType.FRAME_CAPTURED.value, rst);
            }
        }
    }

    /** A frame captured for startCapture: handed on as onCaptureDone. */
    @Override
    public final void onFrameCaptured(Rect dstRect, Rect srcRect, Bitmap bitmap) {
        onCaptureDone(dstRect, srcRect, bitmap);
    }

    @Override
    public final void setPlayFrom(int playFrom) {
        this.videoView.reporter.setPlayFrom(playFrom);
    }

    /**
     * Routes command codes to commandRouter's mediaPlayer and does nothing when that is null or
     * the code is unknown. Codes that read params unbox them directly: 1005 needs pos, 2006 b,
     * 3001 timeoutMs and 3002 playFrom, and a missing key throws NullPointerException.
     */
    @Override
    public final void invokeVoidMethod(int what, Map params) {
        MediaPlayerHolder holder = this.commandRouter;
        if (holder.mediaPlayer == null) {
            return;
        }
        switch (what) {
            case 1001:
                holder.mediaPlayer.start();
                return;
            case 1002:
                holder.mediaPlayer.pause();
                return;
            case 1005:
                int position = ((Integer) params.get("pos")).intValue();
                holder.mediaPlayer.seekTo(position);
                return;
            case 1011:
                holder.mediaPlayer.enterFullScreen();
                return;
            case 1012:
                holder.mediaPlayer.exitFullScreen();
                return;
            case 2001:
                holder.mediaPlayer.showView();
                return;
            case 2002:
                holder.mediaPlayer.hideView();
                return;
            case 2003:
                holder.mediaPlayer.minimizeView();
                return;
            case 2004:
                holder.mediaPlayer.unlockView();
                return;
            case 2005:
                holder.mediaPlayer.reset();
                return;
            case 2006:
                boolean mute = ((Boolean) params.get("b")).booleanValue();
                holder.mediaPlayer.setMute(mute);
                return;
            case 2007:
                String path = (String) params.get("path");
                String pageUrl = (String) params.get("pageURI");
                // A null path is ignored; pageURI may be null.
                if (path != null) {
                    new StringBuilder("shell setVideoPath: ").append(path).append(". page URL: ").append(pageUrl);
                    holder.mediaPlayer.setVideoPath(path, pageUrl);
                    return;
                }
                return;
            case 2008:
                Uri uri = (Uri) params.get("uri");
                Map map = (Map) params.get("headers");
                // A null uri is ignored; headers go into the load spec as given.
                if (uri != null) {
                    MediaLoadInfo spec = new MediaLoadInfo(uri.toString(), map);
                    holder.mediaPlayer.load(spec);
                    return;
                }
                return;
            case 2009:
                holder.mediaPlayer.resume();
                return;
            case 3001:
                Rect dstRect = (Rect) params.get("dstRect");
                int timeoutMs = ((Integer) params.get("timeoutMs")).intValue();
                holder.mediaPlayer.startCapture(dstRect, timeoutMs);
                return;
            case 3002:
                int playFrom = ((Integer) params.get("playFrom")).intValue();
                holder.mediaPlayer.setPlayFrom(playFrom);
                return;
            case 4001:
                params.get("type");
                params.get("data");
                MediaPlayerCore mediaPlayerCore = holder.mediaPlayer;
                return;
            default:
                return;
        }
    }

    /**
     * Always 0.0, whatever the code.
     */
    public final Float invokeFloatMethod(int what, Map params) {
        return 0.0f;
    }

    /**
     * 1003 gives duration, 1004 position and 1007 buffer percent; any other code, or no player,
     * gives 0.
     */
    @Override
    public final int invokeIntMethod(int what, Map params) {
        MediaPlayerHolder holder = this.commandRouter;
        if (holder.mediaPlayer == null) {
            return 0;
        }
        switch (what) {
            case 1003:
                return holder.mediaPlayer.getDuration();
            case 1004:
                return holder.mediaPlayer.getCurrentPosition();
            case 1007:
                return holder.mediaPlayer.getBufferPercent();
            default:
                return 0;
        }
    }

    /**
     * 1006 is the playing check and 1008 to 1010 the pause and seek capabilities; other codes, or
     * no player, give false.
     */
    @Override
    public final boolean invokeBooleanMethod(int what, Map params) {
        MediaPlayerHolder holder = this.commandRouter;
        if (holder.mediaPlayer == null) {
            return false;
        }
        switch (what) {
            case 1006:
                return holder.mediaPlayer.isPlayingOrPreparing();
            case 1008:
                return holder.mediaPlayer.canPause();
            case 1009:
                return holder.mediaPlayer.canSeekBackward();
            case 1010:
                return holder.mediaPlayer.canSeekForward();
            default:
                return false;
        }
    }

    /**
     * Only 1013, the player type, returns a value; anything else gives null.
     */
    public final Object invokeObjectMethod(int what, Map params) {
        MediaPlayerHolder holder = this.commandRouter;
        if (holder.mediaPlayer == null) {
            return null;
        }
        switch (what) {
            case 1013:
                return holder.mediaPlayer.getPlayerType();
            default:
                return null;
        }
    }

    public final String invokeStringMethod(int what, Map params) {
        return null;
    }
}
