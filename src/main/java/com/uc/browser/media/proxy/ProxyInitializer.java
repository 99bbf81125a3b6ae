/*
 * Runs the media proxy's HTTP server on a free loopback port. start binds it once, publishes the
 * prefix, and starts an accepting thread that hands each connection to its own worker running
 * serve. serve parses the request line and the Range header, finds the source by id in
 * ProxyRegistry, and writes the status and headers. It then streams the bytes through
 * serveFromFragment (the shell factory's fragment) or serveDirect (an HTTP request to the source),
 * between ProxyFactory's request start and end events. A callback set before start hears whether
 * the server came up.
 */
package com.uc.browser.media.proxy;

import com.MelvaLor.Public.Interface.media.proxy.Consumer;
import com.MelvaLor.Public.Interface.media.proxy.Range;
import com.MelvaLor.Public.Interface.media.proxy.SourceFragment;
import com.MelvaLor.Public.Interface.media.proxy.SourceFragmentFactory;
import com.uc.browser.media.cache.ShellFactory;
import com.uc.browser.media.cache.SourceFragmentImpl;
import com.uc.browser.media.shell.cache.CacheTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.ByteBuffer;

/**
 * The local HTTP server of the media proxy, on a free port of the loopback address. A player asks
 * it for /<id> of a probed source with an optional byte range; the bytes come from the shell's
 * fragment factory (the video cache) when one is set, else straight from the source's server.
 */
public final class ProxyInitializer {
    /** Bytes beyond the cached data from which a range is fetched directly. */
    private static final long DIRECT_THRESHOLD = 2097152L;
    /**
     * Must be set before start to hear the result: start calls onProxyStarted after binding, or
     * onProxyFailed when binding throws.
     */
    private static ProxyInitCallback callback;
    private static ServerSocket server;
    /**
     * Volatile because start writes it while player threads read it through getPrefix and isReady.
     */
    private static volatile String prefix;

    private ProxyInitializer() {
    }

    public static void setCallback(ProxyInitCallback cb) {
        callback = cb;
    }

    /** The url prefix of proxied sources, "http://127.0.0.1:<port>/"; null until started. */
    public static String getPrefix() {
        return prefix;
    }

    public static boolean isReady() {
        return prefix != null;
    }

    public static synchronized void start() {
        // Repeat calls do nothing once a server exists. If binding failed, server stays null and a
        // later call tries again.
        if (server != null) {
            return;
        }
        try {
            // Port 0 lets the system pick a free port. The socket keeps a backlog of 8 and is
            // bound to the loopback address only, so other hosts cannot reach it.
            server = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            if (callback != null) {
                callback.onProxyFailed(e);
            }
            return;
        }
        prefix = "http://127.0.0.1:" + server.getLocalPort() + "/";
        final ServerSocket socket = server;
        Thread acceptor = new Thread(new Runnable() {
            @Override
            public void run() {
                // Each accepted connection gets its own daemon worker, so one slow player does not
                // hold up the others. An IOException from accept, as when the socket closes, ends
                // the loop.
                while (!socket.isClosed()) {
                    try {
                        final Socket client = socket.accept();
                        Thread worker = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                serve(client);
                            }
                        }, "MediaProxyRequest");
                        worker.setDaemon(true);
                        worker.start();
                    } catch (IOException e) {
                        break;
                    }
                }
            }
        }, "MediaProxy");
        // Daemon threads do not keep the process alive on their own.
        acceptor.setDaemon(true);
        acceptor.start();
        if (callback != null) {
            callback.onProxyStarted(prefix);
        }
    }

    static void serve(Socket client) {
        try {
            // ISO-8859-1 maps each byte to exactly one char, so header bytes read back unchanged.
            BufferedReader reader = new BufferedReader(new InputStreamReader(client.getInputStream(), "ISO-8859-1"));
            String requestLine = reader.readLine();
            // start 0 with end -1 means the whole file. end is exclusive once resolved.
            long start = 0;
            long end = -1;
            String line;
            // Reads headers up to the blank line that ends them. Only Range is used and the others
            // are skipped.
            while ((line = reader.readLine()) != null && line.length() > 0) {
                int colon = line.indexOf(':');
                if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Range")) {
                    String value = line.substring(colon + 1).trim();
                    if (value.startsWith("bytes=")) {
                        // The -1 limit keeps empty parts. "bytes=100-199" gives start 100 and end
                        // 200, "bytes=500-" gives start 500 and end -1 (to the end), and
                        // "bytes=-300" gives start -300, a suffix resolved below. Numbers that
                        // fail to parse fall back to the whole file.
                        String[] parts = value.substring(6).split("-", -1);
                        try {
                            start = parts[0].length() > 0 ? Long.parseLong(parts[0])
                                    : (parts.length > 1 && parts[1].length() > 0 ? -Long.parseLong(parts[1]) : 0);
                            end = parts[0].length() > 0 && parts.length > 1 && parts[1].length() > 0 ? Long.parseLong(parts[1]) + 1 : -1;
                        } catch (NumberFormatException e) {
                            start = 0;
                            end = -1;
                        }
                    }
                }
            }
            OutputStream out = client.getOutputStream();
            String[] request = requestLine == null ? new String[0] : requestLine.split(" ");
            String path = request.length > 1 ? request[1] : "/";
            int query = path.indexOf('?');
            // Drops the query and every slash. "/abc?x=1" becomes the id "abc".
            String id = (query >= 0 ? path.substring(0, query) : path).replace("/", "");
            ProxySourceInfo info = ProxyRegistry.findById(id);
            // An unknown id gets 404. A source without a positive length, or a start at or past
            // the end, gets 416. Both come with an empty body and close the connection.
            if (info == null || info.length <= 0 || start >= info.length) {
                out.write(("HTTP/1.1 " + (info == null ? "404 Not Found" : "416 Range Not Satisfiable")
                        + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes("ISO-8859-1"));
                out.flush();
                return;
            }
            if (start < 0) {
                // A suffix range counts back from the end: length 1000 with start -300 gives 700.
                // A suffix longer than the file is clamped to 0.
                start = Math.max(0, info.length + start);
            }
            if (end < 0 || end > info.length) {
                // Clamps an open or too-long end to the length. "bytes=900-1999" of a 1000-byte
                // file serves 100 bytes.
                end = info.length;
            }
            // A range that starts at 0 and reaches the end is sent as 200. Otherwise 206 is sent
            // with an inclusive Content-Range: start 100, end 200 of 1000 gives "bytes
            // 100-199/1000".
            boolean partial = start > 0 || end < info.length;
            StringBuilder head = new StringBuilder();
            head.append(partial ? "HTTP/1.1 206 Partial Content\r\n" : "HTTP/1.1 200 OK\r\n");
            // Falls back to video/mp4 when the probe found no type.
            head.append("Content-Type: ").append(info.contentType != null ? info.contentType : "video/mp4").append("\r\n");
            head.append("Accept-Ranges: bytes\r\n");
            head.append("Content-Length: ").append(end - start).append("\r\n");
            if (partial) {
                head.append("Content-Range: bytes ").append(start).append('-').append(end - 1).append('/').append(info.length).append("\r\n");
            }
            head.append("Connection: close\r\n\r\n");
            out.write(head.toString().getBytes("ISO-8859-1"));
            // A HEAD request gets the headers only and raises no request events.
            if (request.length > 0 && "HEAD".equals(request[0])) {
                out.flush();
                return;
            }
            // fireRequestEnd runs in finally, so each start event gets its end event. If serving
            // throws, served is still 0 when it is reported.
            ProxyFactory.fireRequestStart(info.url, start, end);
            long served = 0;
            try {
                SourceFragmentFactory factory = SourceFragmentFactory.Factory.getShellFactory();
                if (factory instanceof ShellFactory) {
                    // A range far ahead of what is cached (an index at the end of the file, a
                    // seek) comes straight from the server instead of waiting for the download.
                    CacheTask task = ((ShellFactory) factory).cacheManager.getTask(info.url);
                    long cached = task == null ? 0 : task.getCachedLength(null);
                    // With 1048576 bytes cached and a threshold of 2097152, any start above
                    // 3145728 skips the cache and is read from the server.
                    if (start > cached + DIRECT_THRESHOLD) {
                        factory = null;
                    }
                }
                // The factory is null when the shell has set none, or when the range was sent
                // direct above.
                if (factory != null) {
                    served = serveFromFragment(factory.create(info, new Range(start, end)), out);
                } else {
                    served = serveDirect(info, start, end, out);
                }
            } finally {
                ProxyFactory.fireRequestEnd(info.url, served);
            }
            out.flush();
        } catch (IOException e) {
            // the player closed the connection
        } finally {
            try {
                client.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Streams a fragment to the player. The consumer wakes this thread when data arrives or an
     * error comes. The loop asks for data when the fragment is empty, waits, and copies whatever
     * is ready until the fragment is exhausted, an error is set or the thread is interrupted. It
     * returns the number of bytes written.
     */
    private static long serveFromFragment(SourceFragment fragment, OutputStream out) throws IOException {
        final Object lock = new Object();
        final int[] error = new int[1];
        fragment.setConsumer(new Consumer() {
            @Override
            public void onDataReady() {
                synchronized (lock) {
                    lock.notifyAll();
                }
            }

            @Override
            public void onSourceFragmentError(int errorCode, boolean detail) {
                synchronized (lock) {
                    // A zero error code is stored as -1 so that any reported error reads as
                    // non-zero in the loop.
                    error[0] = errorCode == 0 ? -1 : errorCode;
                    lock.notifyAll();
                }
            }
        });
        long served = 0;
        byte[] chunk = new byte[24576];
        try {
            while (!fragment.exhaust()) {
                if (fragment.empty()) {
                    if (fragment instanceof SourceFragmentImpl) {
                        synchronized (fragment) {
                            ((SourceFragmentImpl) fragment).onNeedData((SourceFragmentImpl) fragment);
                        }
                    }
                    // Checks emptiness again under the lock before waiting, so a wake-up that came
                    // between the request and the wait is not lost. The 500ms timeout makes the
                    // loop look again even if no notify ever comes.
                    synchronized (lock) {
                        if (error[0] != 0) {
                            break;
                        }
                        if (fragment.empty()) {
                            try {
                                lock.wait(500);
                            } catch (InterruptedException e) {
                                break;
                            }
                        }
                    }
                    continue;
                }
                int n;
                // Only the copy from the buffer holds the fragment's lock. The socket write
                // happens after the lock is released, so a slow player does not keep the cache
                // from filling the fragment.
                synchronized (fragment) {
                    ByteBuffer buffer = fragment.beforeRead();
                    // Copies at most 24576 bytes per pass, whatever the buffer holds.
                    n = Math.min(buffer.remaining(), chunk.length);
                    buffer.get(chunk, 0, n);
                    fragment.afterRead();
                }
                out.write(chunk, 0, n);
                served += n;
            }
        } finally {
            // Detaches the consumer before closing, so late callbacks find nothing to wake.
            fragment.setConsumer(null);
            fragment.close();
            if (fragment instanceof SourceFragmentImpl) {
                // The served fragment leaves its task; the last one to leave stops the download.
                CacheTask task = ((SourceFragmentImpl) fragment).getTask();
                if (task != null) {
                    task.removeListenerAsync((SourceFragmentImpl) fragment);
                }
            }
        }
        return served;
    }

    /**
     * Fetches the range from the source's server with the probed user agent. The header's end is
     * inclusive, so start 100 and end 200 ask for "bytes=100-199".
     */
    private static long serveDirect(ProxySourceInfo info, long start, long end, OutputStream out) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(info.url).openConnection();
        long served = 0;
        try {
            if (info.userAgent != null) {
                conn.setRequestProperty("User-Agent", info.userAgent);
            }
            conn.setRequestProperty("Range", "bytes=" + start + "-" + (end - 1));
            InputStream in = conn.getInputStream();
            // A 200 answer means the server ignored the Range header and sent the file from byte
            // 0. The bytes before start are skipped by hand.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK && start > 0) {
                // skip may stop short: go on until the range's start is reached or the stream ends.
                for (long left = start; left > 0; ) {
                    long skipped = in.skip(left);
                    if (skipped <= 0) {
                        break;
                    }
                    left -= skipped;
                }
            }
            byte[] buffer = new byte[16384];
            int n;
            // Stops after end - start bytes even if the server sends more. Each read is capped by
            // the bytes still owed, so the int cast never exceeds the buffer length.
            while (served < end - start && (n = in.read(buffer, 0, (int) Math.min(buffer.length, end - start - served))) != -1) {
                out.write(buffer, 0, n);
                served += n;
            }
        } finally {
            // Releases the connection whether the copy ends normally or throws.
            conn.disconnect();
        }
        return served;
    }
}
