/*
 * Extends the platform MediaPlayer so a data source can carry Cookie and User-Agent headers, and
 * so prepare, seek, start, pause, stop, position and duration pass through the MediaPlayerWrapper
 * in stateHelper. Data must be set through setDataSourceWithHeaders, because the two-argument
 * setDataSource throws. That method calls the header-taking platform overload, found by
 * reflection, and falls back to the plain overload when it is missing. prepare and prepareAsync
 * only record a mode unless the wrapper's data source is ready, while prepareSync and
 * prepareAsyncNow call the platform directly.
 */
package com.MelvaLor.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.MelvaLor.Public.Interface.PlayerType;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

@Deprecated
public final class ExtendedMediaPlayer extends MediaPlayer implements PlayerBase {
    /**
     * Looked up once when the class loads; null when the overload is missing.
     */
    private static Method setDataSourceMethod = findSetDataSourceMethod();

    private MediaSourceListener listener = null;
    public MediaPlayerWrapper stateHelper = new MediaPlayerWrapper(this);

    public ExtendedMediaPlayer(MediaSourceListener listener) {
        this.listener = listener;
    }

    private static Method findSetDataSourceMethod() {
        Method setDataSourceMethod = null;
        try {
            setDataSourceMethod = MediaPlayer.class.getMethod(
                    "setDataSource", Context.class, Uri.class, Map.class);
        } catch (Exception e) {}
        return setDataSourceMethod;
    }

    @Override
    public final void setDataSourceWithHeaders(MediaSource source)
            throws IOException {
        if (setDataSourceMethod != null) {
            Map<String, String> headers = new HashMap<String, String>();
            // Cookie is added only when it is non-null and non-empty; User-Agent is always put,
            // even when it is null.
            if (source.getCookies() != null && source.getCookies().length() > 0) {
                headers.put("Cookie", source.getCookies());
            }
            headers.put("User-Agent", source.userAgent);

            try {
                setDataSourceMethod.invoke(this, source.context,
                        source.currentUri, headers);
            } catch (IllegalAccessException e) {
                throw new IOException(e);
            } catch (InvocationTargetException e) {
                // Unwraps the platform's own exception: an IOException or RuntimeException is
                // rethrown as it is, and anything else, such as an Error, is wrapped in an
                // IOException.
                Throwable cause = e.getCause();
                if (cause instanceof IOException) {
                    throw (IOException) cause;
                }
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                throw new IOException(cause);
            }
        } else {
            // Calling super bypasses the overriding setDataSource below, which throws; cookies and
            // the user agent are not sent on this path.
            super.setDataSource(source.context, source.currentUri);
        }

        // Fires on both paths, after the source is set; an exception above skips it.
        if (listener != null) {
            listener.onUrlResolved(source.getVideoType());
            listener.onAgentResolved(source.getHttpStatus());
        }
    }

    @Override
    public void setDataSource(Context context, Uri uri) {
        throw new IllegalStateException(
                "MediaPlayerEx need pageURI, so this function is forbidden");
    }

    @Override
    public final int getCurrentPosition() {
        isPlaying();
        return stateHelper.adjustPosition(super.getCurrentPosition());
    }

    @Override
    public final int getDuration() {
        return stateHelper.adjustDuration(super.getDuration());
    }

    @Override
    public final void prepareSync()
            throws IOException {
        super.prepare();
    }

    @Override
    public final void prepareAsyncNow() {
        super.prepareAsync();
    }

    @Override
    public final void prepare() throws IOException {
        // Throws if the wrapper has no data source; when the source is not ready, only the mode is
        // recorded and nothing is prepared here.
        if (stateHelper.dataSource == null) {
            throw new IllegalStateException();
        }
        stateHelper.prepareMode = PrepareMode.PREPARE;
        if (stateHelper.dataSource.isReady()) {
            stateHelper.player.prepareSync();
        }
    }

    @Override
    public final void prepareAsync() {
        if (stateHelper.dataSource == null) {
            throw new IllegalStateException();
        }
        stateHelper.prepareMode = PrepareMode.PREPARE_ASYNC;
        if (stateHelper.dataSource.isReady()) {
            stateHelper.player.prepareAsyncNow();
        }
    }

    @Override
    public void start() {
        stateHelper.onStart();
    }

    @Override
    public void pause() {
        // The wrapper is notified before the platform pauses; stop follows the same order.
        stateHelper.onPause();
        super.pause();
    }

    @Override
    public final void seekTo(int msec) {
        // Only the wrapper is told about the seek; the platform seekTo is not called here.
        stateHelper.onSeek(msec);
    }

    @Override
    public final void stop() {
        stateHelper.onStop();
        super.stop();
    }

    @Override
    public void setOnBufferingUpdateListener(com.MelvaLor.media.OnBufferingUpdateListener listener) {
    }

    @Override
    public void setOnInfoListener(CompletionListener listener) {
    }

    @Override
    public void setOnPreparedListener(ErrorListener listener) {
    }

    @Override
    public void setPlayerListener(int a, IMediaPlayerUC player) {
    }

    @Override
    public void clearCallbacks() {
    }

    @Override
    public PlayerType getPlayerType() {
        return PlayerType.SYSTEM;
    }
}
