package com.MelvaLor.Public.Interface.media;

import com.MelvaLor.Public.Interface.media.proxy.SourceInfo;

import java.util.Map;

/**
 * The media proxy that serves video sources to the players. Messages: 0 set a source (videoUrl,
 * userAgent), 1 drop it (videoUrl), 2 subscribe a SourceInfoListenerWrapper to it (videoUrl,
 * sourceInfoListener); synchronous 3 the proxy url prefix (String), 4 whether the proxy is ready
 * (Boolean).
 */
public interface IProxyHandler {

    void sendMessage(int what, Map params);

    Object sendMessageSync(int what, Object param);

    /** Told what the proxy found out about a subscribed source. */
    interface SourceInfoListenerWrapper {
        boolean onSourceInfo(SourceInfo info);

        boolean onSourceError(int error);
    }

    /** Holds the proxy handler the shell set up; null until then. */
    final class ProxyFactory {
        private static volatile IProxyHandler sHandler;

        private ProxyFactory() {
        }

        public static void setProxyHandler(IProxyHandler handler) {
            sHandler = handler;
        }

        public static IProxyHandler getProxyHandler() {
            return sHandler;
        }
    }
}
