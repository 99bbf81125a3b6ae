/*
 * Wraps the PlayerInterface that MediaSystem picks for the context, and sits between it, a
 * MediaPlayerWrapper and a PlaybackReporter. start, stop, pause, resume and seekTo go to the
 * wrapper. The set*Listener methods register this class on the wrapper, so prepare, completion,
 * error and info events pass through here: the reporter is updated, then the caller's own listener
 * is called. A delayed message 3 on timerHandler is re-armed by scheduleTimer and cleared by
 * cancelTimer, and checkProgress infers buffering from whether the player's position moves.
 * onError retries a bounded number of times before recording the error, and drawCurrentPreview
 * runs a FrameCaptureThread, using previewHandler for fallbacks and timeouts.
 */
package com.MelvaLor.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import com.MelvaLor.Public.Interface.PlayerType;
import com.MelvaLor.ucflags.WebPreference;
import com.MelvaLor.utils.UrlUtils;
import com.MelvaLor.webkit.UCBrowserSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

class VideoPlayerProxy implements CompletionListener, SeekCompleteListener, PlayerEventListener, PlayerBase,
        PrepareListener, ErrorListener, InfoListener, PlayerCallback {
    /**
     * The most recent capture thread; drawCurrentPreview starts no new one while this one is
     * alive.
     */
    Thread captureThread = null;
    /**
     * Built on the first drawCurrentPreview call with that call's delay and reused afterwards;
     * FrameCaptureThread removes its message 5.
     */
    Handler previewHandler = null;
    protected MediaPlayerWrapper wrapper;
    PlaybackReporter reporter = NoOpReporter.INSTANCE;
    PlayerInterface player;
    /**
     * The caller's listeners, reached only after this class has handled the wrapper's event.
     */
    private PrepareListener prepareListener = null;
    private CompletionListener completionListener = null;
    private ErrorListener errorListener = null;
    InfoListener infoListener = null;
    /**
     * Package-private so FrameCaptureThread can read it.
     */
    FrameCaptureListener frameCaptureListener = null;

    static final String TAG = VideoPlayerProxy.class.getSimpleName();
    private Uri videoUri = null; // 当前绑定的videoUri
    private Uri backupUri = null; // 当前绑定的备用videoUri
    /**
     * Errors since the last full reset; pause keeps it, so retries in onError keep counting.
     */
    private int errorCount = 0; // 错误计数
    private boolean completed = false; // 是否调用过观察者的OnCompletion
    /**
     * Position seen by the previous checkProgress; two equal readings are taken as buffering.
     */
    int lastPosition = 0; // 上次的播放位置
    /**
     * Cleared before each capture thread starts and set by the thread once it delivers.
     */
    boolean frameCaptured = false; // 是否已经抓到图
    boolean preloaded = false; // 是否已预加载
    /**
     * Set by onInfo and reportBufferingState; it keeps checkProgress from reporting 701 twice in a
     * row.
     */
    boolean buffering = false; // 当前buffer状态

    /**
     * Set only by onSeekEnd; onInfo ignores events while it is false.
     */
    private boolean playing = false; // 当前播放状态
    /**
     * InfoRecord entries for errors already reported; resetState clears them, so a pair is
     * reported again after a pause or a new source.
     */
    private List errorRecords = new ArrayList(); // 所有的错误记录

    /**
     * 时钟
     */
    private Handler timerHandler = new PlayerMessageHandler(this);

    // Constructor
    public VideoPlayerProxy(Context context) {
        this.player = MediaSystem.getPlayer(context);
        if (!((this.player instanceof VitamioPlayer)
                || (this.player instanceof ApolloPlayer)
                || (this.player instanceof SystemVideoPlayer)
                || (this.player instanceof NativeVideoPlayer)
                || (this.player instanceof UnknownPlayer))) {
            this.player.getClass().getName();
        }
        WebPreference.getInstance();
        this.wrapper = new MediaPlayerWrapper(this);
        // Input is disabled on the player while drawing stays allowed.
        this.player.setEnabled(false);
        this.player.setWillNotDraw(false);

        this.preloaded = false;
        UCBrowserSettings instance = UCBrowserSettings.getInstance();
        // The reporter is PlayStatsReporter only when the "VideoSwitch" setting is 1, otherwise the
        // no-op reporter. It is never null, so calls on it need no checks.
        this.reporter = (instance != null && instance.getIntValue("VideoSwitch") == 1) ?
          new PlayStatsReporter() :
          NoOpReporter.INSTANCE;

        this.player.setCallback(this);
        this.wrapper.proxy = this;
    }

    public final int getDuration()
    {
        // Durations under 1000 after the wrapper's adjustment are returned as 0: 800 gives 0, 1500
        // gives 1500.
        int percent = wrapper.adjustDuration(player.getDuration());
        if (percent < 1000) {
            return 0;
        }
        return percent;
    }

  /**
   * 设置视图可见性并上报
   *
   * @param visibility
   */
  public final void applyVisibility(int visibility) {
    this.player.setVisibility(visibility);
    // notifyBufferingChange only forwards the value to reporter.reportVisibility, so this method
    // both sets and reports the visibility.
    notifyBufferingChange(visibility);
  }

  /**
   * 设置视频文件源
   *
   * @param videoUri
   */
    private void setVideoUri(Uri videoUri, Uri backupVideoUri) {

        // 与之前绑定的不同视频需要重新初始化
        if (this.videoUri != null) {
            // Same URI already preloaded: return without touching the source or the reporter. Same
            // URI not preloaded: load it again without a reset, which is how onError retries.
            // Different URI: full reset, error count included. No previous URI: no reset.
            if (this.videoUri.equals(videoUri)) {
                if (this.preloaded) {
                    // 视频已经预加载完成，不需要重新setVideoURI
                    new StringBuilder("Preload success, no need to set video URL [ ").append(videoUri).append(" ] again.");
                    return;
                }
            } else {
                resetState(false); // 同时清零errorcount
            }
        }
        this.videoUri = videoUri;
        this.backupUri = backupVideoUri;
        try {
            Context context = getContext();
            // Any exception from setDataSource is swallowed, so the reporter below still receives
            // the URL.
            this.wrapper.setDataSource(
              context,
              videoUri,
              backupVideoUri,
              null,
              null
            );
        } catch (Exception e) {
        }
        this.reporter.setVideoUrl(videoUri.toString());
        this.reporter.setPlayerType(getPlayerType());
        if (backupVideoUri != null) {
          this.reporter.setBackupUrl(backupVideoUri.toString());
        }
    }

    public final void setVideoPath(String videoUrl, Map headers) {
        // Same reuse and reset rules as setVideoUri, compared against the parsed URL.
        if (this.videoUri != null) {
            if (this.videoUri.equals(Uri.parse(videoUrl))) {
                if (this.preloaded) {
                    new StringBuilder("Preload success, no need to set video URL [ ").append(videoUrl).append(" ] again.");
                    return;
                }
            } else {
                resetState(false);
            }
        }
        this.videoUri = Uri.parse(videoUrl);
        // There is no backup here, so retries from onError reload without one.
        this.backupUri = null;
        Map<String, String> httpHeaders = null;
        String mUserAgent = null;
        // User-Agent, matched case-sensitively, is taken out, trimmed and passed on its own; other
        // headers are copied. For example, {User-Agent: " X ", Referer: p} gives agent "X" and
        // headers {Referer: p}; a null map passes null for both.
        if (headers != null) {
            httpHeaders = new HashMap<String, String>();
            Set<Map.Entry> entrySet = headers.entrySet();
            for (Map.Entry entry : entrySet) {
                String headerKey = (String) entry.getKey();
                String headerValue = (String) entry.getValue();
                if ("User-Agent".equals(headerKey)) {
                    mUserAgent = headerValue.trim();
                } else {
                    httpHeaders.put(headerKey, headerValue);
                    new StringBuilder("Add header: ").append(headerKey).append(" --> ").append(headerValue);
                }
            }
        }

        try {
            this.wrapper.setDataSource(getContext(), this.videoUri, null, mUserAgent, httpHeaders);
        } catch (Exception e) {
        }

        this.reporter.setVideoUrl(videoUrl.toString());
        this.reporter.setPlayerType(getPlayerType());

    }



    //Default Behavior
    /** Plays videoUrl as found on the page pageUri, which goes out as the Referer. */
    public final void setVideoPath(String videoUrl, String pageUri) {
        Map headers = null;
        // A null or empty page gives a null header map, so no Referer is sent.
        if (pageUri != null && pageUri.length() > 0) {
            headers = new HashMap();
            headers.put("Referer", pageUri);
        }
        setVideoPath(videoUrl, headers);
    }

    @Override
    public final void setSource(String videoUrl, String backupVideoUrl) {
        // This local videoUri holds the parsed backup, and it stays null when no backup URL is
        // given.
        Uri videoUri = (backupVideoUrl != null) ? Uri.parse(backupVideoUrl) : null;
        setVideoUri(Uri.parse(videoUrl), videoUri);
    }

    public final void start() {
        try {
            // If the wrapper rejects start with IllegalStateException, nothing is reported and no
            // timer is armed; otherwise the first check is due in 1300 ms.
            this.wrapper.start();
        } catch (IllegalStateException e) {
            return;
        }
        this.reporter.onStart();
        scheduleTimer(1300L);
    }

    public final void stop() {
        this.wrapper.stop();
        // The player is paused rather than stopped, and the forced cancel also reports buffering
        // end (702).
        this.player.pausePlayback();
        this.playing = false;
        this.reporter.onStop();
        cancelTimer(true);
    }

    @Override
    public final void setMuted(boolean muted) {
        this.player.setAudioMuted(muted);
    }

    public final void seekTo(int msec) {
        this.wrapper.seekTo(msec);
        this.reporter.onSeek();
        //开始 seek：
        new StringBuilder("seek to ").append(UrlUtils.formatTime(msec));
    }

    @Override
    public final void pause() {
        this.wrapper.pause();
        // resetState(true) clears the records, the flags and the timer but keeps errorCount; the
        // player is then stopped rather than paused.
        resetState(true);
        this.player.stopPlayback();
        this.reporter.onPause();
    }

    @Override
    public final void resume() {
        // playing stays false until onSeekEnd, so onInfo events are dropped in between.
        this.playing = false;
        cancelTimer(true);
        this.reporter.onResume();
        this.wrapper.resume();
    }

    public final void setPrepareListener(PrepareListener l) {
        // This class, not l, is registered on the wrapper, so l is called from onPrepared after
        // the reporter; the completion and error setters below follow the same pattern.
        this.wrapper.prepareListener = this;
        this.prepareListener = l;
    }

    public final void setCompletionListener(CompletionListener l) {
        this.wrapper.completionListener = this;
        this.completionListener = l;
    }

    public final boolean isPlaying() {
        // Asks the player directly; the playing field can differ, because only onSeekEnd sets it.
        return this.player.isPlaying();
    }

    public final void setErrorListener(ErrorListener l) {
        this.wrapper.errorListener = this;
        this.errorListener = l;
    }

    public final void setSurfaceCallback(PlayerStateListener listener) {
        this.player.setSurfaceCallback(listener);
    }

    // ---------------------------------IMediaPlayerUC
    // Listener----------------------------------//
    @Override
    public final void onSeekComplete(IMediaPlayerUC player) {
        this.reporter.onSeekComplete();
    }

    @Override
    public final void onPrepared(IMediaPlayerUC player) {
        this.reporter.onPrepared();
        if (this.prepareListener != null) this.prepareListener.onPrepared(player);

    }

    @Override
    public final boolean onError(IMediaPlayerUC player,
                                 int errorType,
                                 final int errorCode) {
        // Cleared so that the retry's setVideoUri reloads the source instead of taking the
        // preloaded shortcut.
        this.preloaded = false;
        boolean errorPrinted = false;
        this.errorCount += 1;
        if (!this.completed) {
            int maxRetryLimit = UCBrowserSettings.getInstance().getIntValue("u3js_retry");

            // Retries happen only before completion and while the count is within both u3js_retry
            // and 10; with u3js_retry at 3, errors 1 to 3 are retried and the fourth falls
            // through.
            if ((errorCount <= maxRetryLimit) && (this.errorCount <= 10)) {
                new StringBuilder("retry play video : error count ").append(this.errorCount);
                this.reporter.onRetry(errorCount);
                // pause keeps errorCount, setVideoUri reloads the same URIs, and start runs again;
                // returning true means the caller's error listener never sees a retried error.
                pause();
                this.setVideoUri(this.videoUri, this.backupUri);
                start();
                return true;
            }
        }
        // 从InfoList中查找
        Iterator<InfoRecord> iterator = this.errorRecords.iterator();
        InfoRecord record;
        for (; iterator.hasNext(); ) {
            record = iterator.next();
            // A pair already in errorRecords is not sent to the reporter again.
            if (record.what == errorType && record.extra == errorCode) {
                if (!errorPrinted) {
                    errorPrinted = true;
                    new StringBuilder("onInfo( ").append(errorType).append(" , ").append(errorCode).append(" )");
                }
                break;
            }
        }
        // A new pair is reported once and remembered until the next resetState.
        if (!errorPrinted) {
            this.reporter.onError(errorType, errorCode);
            String error = String.format("Error, what = %d, extra = %d", Integer.valueOf(errorType), Integer.valueOf(errorCode));
            // 如果需要保留，生成新record加入infoList中
            this.errorRecords.add(new InfoRecord(this, errorType, errorCode));
        }
        // The caller's listener gets every error that was not retried, whether it is new or
        // repeated.
        if (this.errorListener != null) {
            return this.errorListener.onError(player, errorType, errorCode);
        }
        return false;
    }

    @Override
    public final void onCompletion(IMediaPlayerUC player) {
        // Once completed, onError stops retrying and buffering events carry extra 1.
        this.completed = true;
        this.reporter.onCompletion(player);
        if (this.completionListener != null) this.completionListener.onCompletion(player);
    }

    @Override
    public final boolean onInfo(IMediaPlayerUC player,
                                                      int arg1,
                                 int arg2) {
        boolean ret = false;
        if (this.playing) {
            new StringBuilder("onInfo( ").append(arg1).append(" , ").append(arg2).append(" )");
            // For 701 and 702 the extra is replaced by the completed flag. 701 stops the timer
            // without forcing, so no 702 is sent; 702 re-arms the timer at 2600 ms. Other codes
            // pass through unchanged.
            if (701 == arg1) {
                this.buffering = true;
                arg2 = this.completed ? 1 : 0;
                cancelTimer(false);
            } else if (702 == arg1) {
                this.buffering = false;
                arg2 = this.completed ? 1 : 0;
                scheduleTimer(2600L);
            }

            this.reporter.onInfoCode(arg1);
            if (this.infoListener != null) ret = this.infoListener.onInfo(player, arg1, arg2);
        }
        return ret;
    }

    public final int getCurrentPosition() {
        MediaPlayerWrapper wrapper = this.wrapper;
        isPlaying();
        // The position comes from the player's updateBufferPosition, so with an EmulatedPlayer
        // each call also advances playback by 300 while playing.
        int currentPosition = wrapper.adjustPosition(this.player.updateBufferPosition());
        this.reporter.updatePosition(currentPosition);
        this.reporter.reportPosition(currentPosition);
        return currentPosition;
    }

    /**
     * 清理播放器内部状态，keepErrorCount 为 false 时同时清零错误计数
     */
    private void resetState(boolean keepErrorCount) {
        // The forced cancelTimer below sends a buffering-end 702 to the reporter and the info
        // listener even when no buffering was under way; reporter.onReset runs only on a full
        // reset.
        this.errorRecords.clear();
        this.lastPosition = 0;
        this.completed = false;
        this.playing = false;
        this.preloaded = false;
        cancelTimer(true);
        if (!keepErrorCount) {
            this.errorCount = 0;
            this.reporter.onReset();
        }
    }

    @Override
    public final void setSource(MediaSource source) {
        String cookies = source.getCookies();
        Map headers = source.headers;

        // VITAMIO gets lowercase keys and a cookie string built by UrlUtils.buildCookies for the
        // URI's host. Other players get the raw cookie string under Cookie and the agent under
        // User-Agent. The agent entry is added even when it is null.
        if (this.player.getPlayerType() != PlayerType.VITAMIO) {
            // 支持多样化的HEADER头
            HashMap<String, String> httpHeaders = new HashMap<String, String>();
            if (headers != null) {
                Set<Map.Entry> entrySet = headers.entrySet();
                for (Map.Entry entry : entrySet) {
                    String headerKey = (String) entry.getKey();
                    String headerValue = (String) entry.getValue();
                    httpHeaders.put(headerKey, headerValue);
                    new StringBuilder("Add header: ").append(headerKey).append(" --> ").append(headerValue);
                }
            }
            if (cookies != null && cookies.length() > 0) {
                httpHeaders.put("Cookie", source.getCookies());
            }
            httpHeaders.put("User-Agent", source.userAgent);
            // This goes straight to the player and leaves videoUri unchanged, so onError retries
            // reload videoUri, not this source.
            this.player.setSource(source.currentUri, httpHeaders);
        } else {
            HashMap<String, String> httpHeaders = new HashMap<String, String>();
            if (headers != null) {
                Set<Map.Entry> entrySet = headers.entrySet();
                for (Map.Entry entry : entrySet) {
                    String headerKey = (String) entry.getKey();
                    String headerValue = (String) entry.getValue();
                    httpHeaders.put(headerKey, headerValue);
                    new StringBuilder("Add header: ").append(headerKey).append(" --> ").append(headerValue);
                }
            }

            // Cookie
            if (cookies != null && cookies.length() > 0) {
                httpHeaders.put("cookies", UrlUtils.buildCookies(cookies, source.currentUri.getHost()));
            }
            //User-Agent
            httpHeaders.put("user-agent", source.userAgent);
            this.player.setSource(source.currentUri, httpHeaders);
        }
        this.reporter.setVideoType(source.getVideoType());
        // The HTTP status goes through the same onInfoCode channel as player info codes.
        this.reporter.onInfoCode(source.getHttpStatus());
    }

    @Override
    public final void preload() {
        // preloaded is set only when the wrapper is not stopped; the reporter hears of every call.
        if (this.wrapper.state != PlayerState.STOP)
        {
            this.preloaded = true;
        }
        this.reporter.onPreload();
    }

    public final void notifyBufferingChange(int state) {
        this.reporter.reportVisibility(state);
    }

    @Override
    public final View getView()
    {
        return this.player.getView();
    }

    private Context getContext() {
        return this.player.getContext();
    }

    public final Bitmap getCurrentFrame() {
        return this.player.captureFrame();
    }

    @Override
    public final void setVisibility(int visibility) {
        // Only reports the change; applyVisibility is the method that changes the view.
        this.reporter.onVisibilityChanged(visibility);
    }

    @Override
    public final void drawCurrentPreview(Rect dstRect, int delay) {
        if (this.previewHandler == null) {
            this.previewHandler = new PreviewCaptureHandler(this, delay);
        }
        // Capture runs only on VITAMIO and APOLLO players; others get message 4 after 100 ms
        // instead.
        if ((getPlayerType() != PlayerType.VITAMIO)
            && (getPlayerType() != PlayerType.APOLLO)) {
            new StringBuilder("drawCurrentPreview error : [").append(getPlayerType()).append("] video frame capture does not support.");

            this.previewHandler.sendEmptyMessageDelayed(4, 100);
        } else if ((dstRect != null) && (dstRect.width() != 0) && (dstRect.height() != 0) && (delay >= 0)) {
            try {
                // 上一次的截图线程仍在运行
                if (this.captureThread != null && this.captureThread.isAlive()) {
                    this.previewHandler.sendEmptyMessageDelayed(4, 100L);
                    return;
                }
            } catch (Exception ex) {
                new StringBuilder("VideoFrameCaptureThread with exception : ")
                    .append(ex);
            }
            new StringBuilder("drawCurrentPreview: dstRect = ")
                .append(dstRect.width()).append(" X ").append(dstRect.height())
                .append(", timeout = ")
                .append(delay);

            // Cleared before the start so the new thread is allowed to deliver.
            this.frameCaptured = false;
            this.captureThread = new FrameCaptureThread(this, "VideoFrameCaptureThread", dstRect);
            this.captureThread.start();
            // The delay works as a timeout: with 500, message 5 fires at 500 ms unless the thread
            // delivers first and removes it; 0 sets no timeout.
            if (delay > 0) {
                this.previewHandler.sendEmptyMessageDelayed(5, delay);
            }
        } else {
            this.previewHandler.sendEmptyMessageDelayed(4, 100L);
        }
    }

    private void scheduleTimer(final long timeout) {
        // Removing first keeps at most one message 3 pending; start arms it at 1300 ms, and a 702
        // in onInfo arms it at 2600 ms.
        if (timerHandler != null) {
            // 停止定时器
            timerHandler.removeMessages(3);
            // 重新设置定时器
            timerHandler.sendEmptyMessageDelayed(3, timeout);
        }
    }

    // 停止定时器
    private void cancelTimer(final boolean force) {
        if (timerHandler != null) {
            // 停止定时器
            timerHandler.removeMessages(3);
        }
        // A forced cancel also reports buffering end, whether or not buffering was under way.
        if (force) {
            reportBufferingState(false);
        }
    }

    // 定时检查播放位置：位置未变化视为开始缓冲，位置变化视为缓冲结束
    void checkProgress() {
        int position = this.player.updateBufferPosition();
        // With readings 300 then 300, the second reports 701 once; a later 600 stores the position
        // and reports 702.
        if (this.lastPosition == position) {
            if (!this.buffering) {
                reportBufferingState(true);
            }
        } else {
            this.lastPosition = position;
            this.reporter.updatePosition(position);
            if (this.buffering) {
                reportBufferingState(false);
            }
        }
    }

    //上报BufferingState
    private void reportBufferingState(boolean start) {
        // The extra sent with 701 or 702 is 1 after completion and 0 before it.
        int i = (this.completed) ? 1 : 0;
        final int messageType = start ? 701 : 702;
        this.reporter.onInfoCode(messageType);
        // The buffering flag changes whether or not an info listener is registered.
        this.buffering = start;
        if (this.infoListener != null)
        {
            // The listener gets a null player here.
            this.infoListener.onInfo(null, messageType, i);
        }
    }

    @Override
    public final void onSeekEnd() {
        // The player is started first and playing is set after, so onInfo handles events from here
        // on.
        this.player.startPlayback();
        this.playing = true;
    }

    @Override
    public final void onIdle() {
    }

    @Override
    public final void onReady() {
    }

    @Override
    public final void seekTo(int i, IMediaPlayerUC nativePlayer) {
        // seekTo 的异常不应该导致Container崩溃
        try {
            this.player.seekTo(i);
        } catch (Exception e) {
            new StringBuilder("call VideoView.seekTo exception: ").append(e);
            if (nativePlayer != null) {
                try {
                    // When the player's seek throws, nativePlayer is tried instead, and its own
                    // exception is ignored.
                    nativePlayer.seekTo(i);
                } catch (Exception nativePlayerException) {
                }
            }
        }
    }

    @Override
    public final void reset() {
        this.player.reset();
    }

    @Override
    public final void setOnPrepareListener(PrepareListener l) {
        // These setters go straight to the player, so their listeners skip this class and the
        // reporter, unlike setPrepareListener and the setters like it.
        this.player.setOnPrepareListener(l);
    }

    @Override
    public final void setOnCompletionListener(CompletionListener l) {
        this.player.setOnCompletionListener(l);
    }

    @Override
    public final void setOnErrorListener(ErrorListener l) {
        this.player.setOnErrorListener(l);
    }

    @Override
    public final void setFullscreen() {
        this.player.setFullscreen();
    }

    @Override
    public final void resumePlayback() {
        // Uses play, not startPlayback, so an EmulatedPlayer sends no prepared message here.
        this.player.play();
    }

    @Override
    public final PlayerType getPlayerType() {
        return player.getPlayerType();
    }

    @Override
    public final void release() {
        this.player.suspendPlayback();
    }

}// end class VideoPlayerProxy
