/*
 * Keeps one Entry per source url in a map whose monitor guards every Entry field. setSource adds
 * the entry and runs probe on a shared thread pool. probe makes a one-byte request to learn the
 * length, type and date, and picks whether the source is played through the proxy prefix plus the
 * url's hash id or from its own url. It then stores the info or an error code under the lock and
 * reports to a copy of the subscribers. subscribe replays a stored result to a new listener, and
 * findById maps the id back to the info.
 */
package com.uc.browser.media.proxy;

import com.MelvaLor.Public.Interface.media.proxy.SourceType;
import com.uc.base.util.digest.HashUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The sources set on the media proxy, by url and by the id in their proxy url. Setting a source
 * probes it (length, type, date) in the background; subscribers hear the result through the
 * callback, at once when it is already known.
 */
public final class ProxyRegistry {
    /**
     * Per-url state. info is set only by a successful probe and errorCode only by a failed one, so
     * while both are unset the probe is still pending.
     */
    static final class Entry {
        String url;
        String userAgent;
        ProxySourceInfo info;
        int errorCode;
        /**
         * subscribe never adds a listener twice; report hands these lists to the callback, which
         * casts each element to a source-info listener.
         */
        final List subscribers = new ArrayList();
    }

    /**
     * Read once per report; if it is null then, that report is skipped, though a later subscribe
     * still replays the stored result.
     */
    private static ProxyRegistryCallback callback;
    private static ExecutorService prober;
    private static final Map entries = new HashMap();

    private ProxyRegistry() {
    }

    public static void setCallback(ProxyRegistryCallback cb) {
        callback = cb;
    }

    /**
     * Synchronized so that concurrent setSource calls create only one pool.
     */
    public static synchronized void init() {
        if (prober == null) {
            prober = Executors.newCachedThreadPool();
        }
    }

    /**
     * The same url always gives the same id, which both the proxy url built in probe and the
     * lookup in findById rely on.
     */
    static String idOf(String url) {
        return HashUtil.hash(url);
    }

    /**
     * A url already present is not probed again, even with another user agent, until dropSource
     * removes it.
     */
    public static void setSource(final String url, String userAgent) {
        if (url == null) {
            return;
        }
        final Entry entry;
        synchronized (entries) {
            if (entries.containsKey(url)) {
                return;
            }
            entry = new Entry();
            entry.url = url;
            entry.userAgent = userAgent;
            entries.put(url, entry);
        }
        init();
        prober.execute(new Runnable() {
            @Override
            public void run() {
                probe(entry);
            }
        });
    }

    /**
     * A probe already running keeps its own Entry reference, so it still finishes and reports to
     * the subscribers it copies.
     */
    public static void dropSource(String url) {
        synchronized (entries) {
            entries.remove(url);
        }
    }

    public static void subscribe(String url, Object listener) {
        Entry entry;
        List done = null;
        synchronized (entries) {
            entry = (Entry) entries.get(url);
            if (entry == null) {
                return;
            }
            if (!entry.subscribers.contains(listener)) {
                entry.subscribers.add(listener);
            }
            // A finished probe is replayed only to the new listener, so earlier subscribers are
            // not told twice.
            if (entry.info != null || entry.errorCode != 0) {
                done = new ArrayList();
                done.add(listener);
            }
        }
        // Called outside the lock, so callback code may call back into the registry.
        if (done != null) {
            report(entry, done);
        }
    }

    /** The probed source whose proxy url ends in the id, or null. */
    static ProxySourceInfo findById(String id) {
        // Entries still pending or failed have no info and never match, so for them the result is
        // null.
        synchronized (entries) {
            for (Object value : entries.values()) {
                Entry entry = (Entry) value;
                if (entry.info != null && id.equals(idOf(entry.url))) {
                    return entry.info;
                }
            }
        }
        return null;
    }

    private static void probe(Entry entry) {
        ProxySourceInfo info = new ProxySourceInfo();
        info.url = entry.url;
        info.userAgent = entry.userAgent;
        int error = 0;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(entry.url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            if (entry.userAgent != null) {
                conn.setRequestProperty("User-Agent", entry.userAgent);
            }
            conn.setRequestProperty("Range", "bytes=0-0");
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_PARTIAL) {
                String range = conn.getHeaderField("Content-Range");
                int slash = range == null ? -1 : range.lastIndexOf('/');
                info.length = slash < 0 ? -1 : parse(range.substring(slash + 1));
            } else if (code == HttpURLConnection.HTTP_OK) {
                info.length = parse(conn.getHeaderField("Content-Length"));
            } else {
                // Any other status, for example 404, becomes the error code and the info is
                // discarded.
                error = code;
            }
            info.contentType = conn.getContentType();
            long modified = conn.getLastModified();
            info.modifiedDate = modified > 0 ? new Date(modified) : null;
        } catch (IOException e) {
            // An unreadable url or an I/O failure gives -1, as does a connection that is not HTTP,
            // which the catch below handles.
            error = -1;
        } catch (ClassCastException e) {
            error = -1;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        String lower = entry.url.toLowerCase();
        boolean playlist = lower.contains(".m3u8") || (info.contentType != null && info.contentType.toLowerCase().contains("mpegurl"));
        info.type = SourceType.UNKNOWN;
        // Playlists and sources of unknown length are played from their own url.
        String prefix = ProxyInitializer.getPrefix();
        // A length of 1048576 with a prefix set gives FILE and prefix plus id; a length of -1, an
        // .m3u8 url, an mpegurl type or no prefix keeps UNKNOWN and the source's own url.
        if (!playlist && info.length > 0 && prefix != null) {
            info.type = SourceType.FILE;
            info.proxyUrl = prefix + idOf(entry.url);
        } else {
            info.proxyUrl = entry.url;
        }
        List subscribers;
        synchronized (entries) {
            if (error == 0) {
                entry.info = info;
            } else {
                entry.errorCode = error;
            }
            // The copy lets callbacks iterate while subscribe adds to the live list.
            subscribers = new ArrayList(entry.subscribers);
        }
        report(entry, subscribers);
    }

    private static void report(Entry entry, List subscribers) {
        ProxyRegistryCallback cb = callback;
        if (cb == null) {
            return;
        }
        if (entry.info != null) {
            cb.onSourceReady(entry.info, subscribers);
        } else {
            cb.onSourceFailed(entry.url, entry.errorCode, subscribers);
        }
    }

    /**
     * Null or non-numeric text gives -1, and surrounding spaces are trimmed first.
     */
    private static long parse(String value) {
        try {
            return value == null ? -1 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
