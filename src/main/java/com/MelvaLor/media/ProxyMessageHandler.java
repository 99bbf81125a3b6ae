/*
 * Runs proxy callbacks for a ProxyMediaSource on the handler's thread. Message 1 carries a
 * SourceInfo: the playable URL is taken from the M3U8 playlist entry or from the proxy URL, tagged
 * with the original URL where needed, stored on the source and reported through onSourceResolved.
 * Message 2 reports a parse error code through onSourceFailed.
 */
package com.MelvaLor.media;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.MelvaLor.Public.Interface.media.IProxyHandler;
import com.MelvaLor.Public.Interface.media.proxy.SourceInfo;
import com.MelvaLor.Public.Interface.media.proxy.SourceType;
import com.MelvaLor.media.m3u8.M3U8Playlist;

import java.lang.ref.WeakReference;

final class ProxyMessageHandler extends Handler {
    /**
     * Weak so pending messages do not keep a released source alive; messages are dropped once the
     * owner is collected or destroyed.
     */
    private WeakReference ownerRef;

    ProxyMessageHandler(ProxyMediaSource owner) {
        this.ownerRef = new WeakReference(owner);
    }

    @Override
    public final void handleMessage(Message msg) {
        ProxyMediaSource self = (ProxyMediaSource) this.ownerRef.get();
        if (self != null && !self.destroyed) {
            switch (msg.what) {
                case 1:
                    SourceInfo info = (SourceInfo) msg.obj;
                    PlayerListener p = (PlayerListener) self.listenerRef.get();
                    try {
                        if (p != null) {
                            String sourceUrl;
                            String commitUrl;
                            String preUrl;
                            if (SourceType.isM3U8(info.type)) {
                                // Storing the playlist here switches ProxyMediaSource to
                                // playlist-based seeking, time mapping and buffer limits.
                                self.m3u8Info = (M3U8Playlist) info.getM3U8();
                                sourceUrl = self.m3u8Info.entry.url;
                            } else {
                                sourceUrl = info.proxyUrl();
                            }
                            commitUrl = self.source.sourceUri.toString();
                            String prefix = null;
                            IProxyHandler proxyHandler = IProxyHandler.ProxyFactory.getProxyHandler();
                            if (proxyHandler != null) {
                                // Synchronous message 3 returns the proxy's URL prefix; with no
                                // proxy handler or no prefix the URL is used unchanged.
                                prefix = (String) proxyHandler.sendMessageSync(3, null);
                            }
                            if (prefix != null) {
                                // The origin is added only when the URL starts with the prefix and
                                // is not the source URL itself: prefix 'P/', URL 'P/x' and source
                                // 'S' give 'P/x?origin=' followed by 'S' encoded.
                                preUrl = sourceUrl;
                                // Proxied URLs carry the original URL as the "origin" parameter
                                if (!(preUrl.equals(commitUrl) || !preUrl.startsWith(prefix))) {
                                    sourceUrl = preUrl + "?origin=" + Uri.encode(commitUrl);
                                }
                            }
                            self.source.setUri(sourceUrl);
                            p.onSourceResolved(self.source);
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        // p is non-null here because every call that can throw sits inside the p
                        // != null branch.
                        p.onSourceFailed(self.source, e.toString());
                        return;
                    }
                case 2:
                    PlayerListener l = (PlayerListener) self.listenerRef.get();
                    if (l != null) {
                        // arg1 holds the code passed to onSourceError.
                        l.onSourceFailed(self.source, "source parse failure: " + msg.arg1);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }
}
