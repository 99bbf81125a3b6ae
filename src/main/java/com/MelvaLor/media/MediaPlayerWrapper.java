package com.MelvaLor.media;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

/**
 * Keeps the state of a player for its owner (a VideoPlayerProxy, or an ExtendedMediaPlayer) and
 * turns the owner's calls into the player's: a source is first resolved (redirects followed,
 * content type read) and then opened; start, pause, seek and stop follow the state. Times go
 * through the data source's mapping between the player's and the source's time.
 */
final class MediaPlayerWrapper implements PlayerListener {
    final PlayerBase player;
    VideoPlayerProxy proxy;
    PlaybackBase dataSource;
    PrepareMode prepareMode = PrepareMode.NONE;
    PlayerState state = PlayerState.IDLE;
    PrepareListener prepareListener;
    CompletionListener completionListener;
    ErrorListener errorListener;
    private ResolverProvider resolver;
    private boolean startWhenOpened;
    private int pendingSeek = -1;

    MediaPlayerWrapper(PlayerBase player) {
        this.player = player;
        if (player instanceof VideoPlayerProxy) {
            this.proxy = (VideoPlayerProxy) player;
        }
    }

    /**
     * Resolves uri (with the user agent and headers given) and opens it when resolved; backupUri is
     * not used. An http source goes through the media proxy while it is up, which answers with its
     * own address for the source; else the resolver follows it.
     */
    void setDataSource(Context context, Uri uri, Uri backupUri, String userAgent, Map headers) {
        if (resolver != null) {
            resolver.stop();
        }
        if (dataSource != null) {
            dataSource.release();
        }
        MediaSource source = new MediaSource(context, player.getPlayerType(), uri, null, userAgent, headers);
        boolean http = uri.getScheme() != null && uri.getScheme().startsWith("http");
        dataSource = http && ProxyStatus.isProxyReady() ? new ProxyMediaSource(this, source) : DefaultPlayerHolder.INSTANCE;
        state = PlayerState.INITIALIZED;
        proxyOpened = false;
        if (proxy != null) {
            // The player reports to the proxy, which reports and hands on to its owner.
            proxy.player.setOnPrepareListener(prepareListener);
            proxy.player.setOnCompletionListener(completionListener);
            proxy.player.setOnErrorListener(errorListener);
        }
        if (dataSource instanceof ProxyMediaSource) {
            // Registered once: each of the proxy's answers comes back through onSourceResolved.
            dataSource.register();
        } else if (http) {
            resolver = new ResolverProvider(this, source);
            resolver.start();
        } else {
            onSourceResolved(source);
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Resolvers answer on their own thread; the player is driven on the main thread. */
    @Override
    public void onSourceResolved(final MediaSource source) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onSourceResolved(source);
                }
            });
            return;
        }
        try {
            player.setDataSourceWithHeaders(source);
        } catch (Exception e) {
            onSourceFailed(source, e.toString());
            return;
        }
        proxyOpened = true;
        if (!(dataSource instanceof ProxyMediaSource)) {
            dataSource.register();
        }
        if (prepareMode == PrepareMode.PREPARE_ASYNC) {
            player.prepareAsyncNow();
        }
        if (pendingSeek >= 0) {
            seekTo(pendingSeek);
        }
        if (startWhenOpened) {
            startWhenOpened = false;
            startPlayer();
        }
    }

    @Override
    public void onSourceFailed(final MediaSource source, final String error) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onSourceFailed(source, error);
                }
            });
            return;
        }
        state = PlayerState.IDLE;
        if (errorListener != null) {
            errorListener.onError(null, 1, -1004);
        }
    }

    private boolean proxyOpened;

    private void startPlayer() {
        if (proxy != null) {
            proxyOpened = true;
            proxy.player.startPlayback();
        }
    }

    void start() {
        if (state == PlayerState.IDLE) {
            throw new IllegalStateException("no source");
        }
        state = PlayerState.STARTED;
        if (proxy != null && !proxyOpened && (resolver != null || dataSource instanceof ProxyMediaSource)) {
            startWhenOpened = true;
        } else {
            startPlayer();
        }
    }

    void pause() {
        if (state == PlayerState.STARTED) {
            state = PlayerState.PAUSED;
        }
    }

    void resume() {
        if (state == PlayerState.PAUSED || state == PlayerState.STARTED) {
            state = PlayerState.STARTED;
            if (proxy != null) {
                proxy.resumePlayback();
            }
        }
    }

    void stop() {
        state = PlayerState.STOP;
        startWhenOpened = false;
        pendingSeek = -1;
    }

    void seekTo(int msec) {
        int target = dataSource != null ? dataSource.setPosition(msec) : msec;
        if (proxy != null && (proxyOpened || resolver == null && !(dataSource instanceof ProxyMediaSource))) {
            pendingSeek = -1;
            proxy.seekTo(dataSource != null ? dataSource.mapSourceTime(target) : target, null);
        } else {
            pendingSeek = msec;
        }
    }

    /** The source's time of the player's position. */
    int adjustPosition(int playerPosition) {
        return dataSource != null ? dataSource.mapProxyTime(playerPosition) : playerPosition;
    }

    int adjustDuration(int duration) {
        return duration;
    }

    // ---- the ExtendedMediaPlayer's own calls: the state follows them

    void onStart() {
        state = PlayerState.STARTED;
    }

    void onPause() {
        pause();
    }

    void onSeek(int msec) {
        if (dataSource != null) {
            dataSource.setPosition(msec);
        }
    }

    void onStop() {
        stop();
    }
}
