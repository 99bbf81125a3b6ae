/*
 * Media source that plays through a proxy reached by IProxyHandler messages. register() hands the
 * source URL to the proxy and subscribes this object for source info; the proxy's callbacks are
 * posted to a ProxyMessageHandler, which fills m3u8Info and reports the resolved URL to the weakly
 * held PlayerListener. While m3u8Info is null, time mapping passes values through, positions are
 * held back, seeking is off and the buffer limits come from PlaybackBase.
 */
package com.MelvaLor.media;

import android.os.Handler;

import com.MelvaLor.Public.Interface.media.IProxyHandler;
import com.MelvaLor.Public.Interface.media.proxy.SourceInfo;
import com.MelvaLor.media.m3u8.M3U8Playlist;

import java.lang.ref.WeakReference;
import java.util.HashMap;

final class ProxyMediaSource extends PlaybackBase implements IProxyHandler.SourceInfoListenerWrapper {
    MediaSource source;
    WeakReference listenerRef;
    /**
     * Set by release(); ProxyMessageHandler drops any message that arrives afterwards.
     */
    boolean destroyed = false;
    M3U8Playlist m3u8Info;
    private String url;
    /**
     * -1 means no position is held; setPosition() sets it while no playlist is known.
     */
    private int lastPosition = -1;
    /**
     * Built on the creating thread, so proxy callbacks are handled on that thread's Looper.
     */
    private Handler handler;

    ProxyMediaSource(PlayerListener parentListner, MediaSource source) {
        this.listenerRef = new WeakReference(parentListner);
        this.source = source.copy();
        this.handler = new ProxyMessageHandler(this);
    }

    @Override
    public final void onDisconnect() {
    }

    @Override
    public final void restorePosition() {
        // Only a positive held position is applied, and only once a playlist exists; it is
        // discarded in every case, so a second call does nothing.
        if (this.m3u8Info != null && this.lastPosition > 0) {
            this.m3u8Info.setPosition(this.lastPosition);
        }
        this.lastPosition = -1;
    }

    @Override
    public final int mapSourceTime(int sourceTime) {
        return this.m3u8Info != null ? this.m3u8Info.mapSourceTime(sourceTime) : sourceTime;
    }

    @Override
    public final int mapProxyTime(int playerTime) {
        return this.m3u8Info != null ? this.m3u8Info.mapProxyTime(playerTime) : playerTime;
    }

    /**
     * Without a playlist the value of the assignment is returned, so setPosition(30000) returns
     * 30000 and restorePosition() applies it once a playlist has arrived.
     */
    @Override
    public final int setPosition(int millSec) {
        // Without a playlist the position is kept until one is available
        return this.m3u8Info != null ? this.m3u8Info.setPosition(millSec) : (this.lastPosition = millSec);
    }

    /**
     * A playlist source uses fixed limits in place of PlaybackBase's: start 550, low 1000, high
     * 1100, max 5000.
     */
    @Override
    public final int getStartThreshold() {
        return this.m3u8Info != null ? 550 : super.getStartThreshold();
    }

    @Override
    public final int getHighWater() {
        return this.m3u8Info != null ? 1100 : super.getHighWater();
    }

    @Override
    public final int getLowWater() {
        return this.m3u8Info != null ? 1000 : super.getLowWater();
    }

    @Override
    public final int getMaxBuffer() {
        return this.m3u8Info != null ? 5000 : super.getMaxBuffer();
    }

    @Override
    public final boolean isSeekable() {
        return this.m3u8Info != null ? this.m3u8Info.isSeekable() : false;
    }

    @Override
    public final void register() {
        // A repeated register() first releases the previous URL at the proxy.
        unregister();
        this.url = this.source.sourceUri.toString();
        IProxyHandler proxyHandler = IProxyHandler.ProxyFactory.getProxyHandler();
        if (proxyHandler != null) {
            HashMap param = new HashMap();
            param.put("videoUrl", this.url);
            param.put("userAgent", this.source.userAgent);
            // Message 0 hands the URL and user agent to the proxy; message 2 then registers this
            // object as the source info listener for the same URL.
            proxyHandler.sendMessage(0, param);
            HashMap listenerParam = new HashMap();
            listenerParam.put("videoUrl", this.url);
            listenerParam.put("sourceInfoListener", this);
            proxyHandler.sendMessage(2, listenerParam);
        }
    }

    private void unregister() {
        // url doubles as the registered flag: null or empty means there is nothing to release.
        if (this.url != null && this.url.length() > 0) {
            IProxyHandler proxyHandler = IProxyHandler.ProxyFactory.getProxyHandler();
            if (proxyHandler != null) {
                HashMap param = new HashMap();
                param.put("videoUrl", this.url);
                proxyHandler.sendMessage(1, param);
            }
            this.url = null;
        }
    }

    @Override
    public final void release() {
        super.release();
        // destroyed is set before unregistering so messages already posted to the handler are
        // ignored.
        this.destroyed = true;
        unregister();
    }

    public final boolean onSourceInfo(SourceInfo info) {
        // Posted rather than handled inline, which moves the work to the handler's thread; both
        // callbacks return false.
        this.handler.obtainMessage(1, info).sendToTarget();
        return false;
    }

    public final boolean onSourceError(int error) {
        // The error code travels in arg1.
        this.handler.obtainMessage(2, error, 0).sendToTarget();
        return false;
    }
}
