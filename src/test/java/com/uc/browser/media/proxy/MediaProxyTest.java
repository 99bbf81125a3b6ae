/*
 * Tests the media proxy against a local HttpServer that serves a 5000-byte file and honours Range
 * requests. A source is set and subscribed through IProxyHandler messages; the listener records
 * the SourceInfo and whether the cache already holds the URL when that info arrives. The test
 * reads the whole file, a middle range and a suffix range through info.proxyUrl and compares them
 * byte for byte. A Clear data run in between must leave the in-use cache folder in place, and a
 * second run after the source is dropped must delete it. The latch given to serve holds the
 * origin's whole answer at its midpoint, so the first clear happens while the download is still
 * open.
 */
package com.uc.browser.media.proxy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.MelvaLor.Public.Interface.media.IProxyHandler;
import com.MelvaLor.Public.Interface.media.proxy.SourceFragmentFactory;
import com.MelvaLor.Public.Interface.media.proxy.SourceInfo;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.uc.base.util.idn.IdnCodec;
import com.uc.browser.BrowserController;
import com.uc.browser.core.setting.SettingsWindowTest;
import com.uc.browser.media.cache.ShellFactory;
import com.uc.browser.webwindow.WebWindowControllerImplTest;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaProxyTest {
    /**
     * Set by serve and stopped after each test, so the port is released even when an assertion
     * fails.
     */
    private HttpServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * A video file served from memory with byte ranges, as a media server does; a whole answer stops
     * at the middle until the rest is let go.
     */
    private String serve(final byte[] file, final CountDownLatch rest) throws Exception {
        // Port 0 lets the system pick a free port; the returned URL reads it back from getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                String range = exchange.getRequestHeaders().getFirst("Range");
                int start = 0;
                int end = file.length - 1;
                if (range != null) {
                    // substring(6) drops the "bytes=" prefix, and the split with limit -1 keeps an
                    // empty end: "bytes=100-" gives start 100 and, for 5000 bytes, end 4999.
                    String[] parts = range.substring(6).split("-", -1);
                    start = Integer.parseInt(parts[0]);
                    // An empty end means up to the last byte, and a larger end is clipped to
                    // file.length - 1.
                    end = parts[1].isEmpty() ? end : Math.min(end, Integer.parseInt(parts[1]));
                    exchange.getResponseHeaders().add("Content-Range", "bytes " + start + "-" + end + "/" + file.length);
                }
                exchange.getResponseHeaders().add("Content-Type", "video/mp4");
                // The length is end - start + 1, so "bytes=100-199" declares 100 bytes; 206 marks
                // a partial answer.
                exchange.sendResponseHeaders(range != null ? 206 : 200, end - start + 1);
                OutputStream out = exchange.getResponseBody();
                // For a ranged request middle equals start, so nothing goes out before the wait. A
                // whole request sends its first half (2500 of 5000 bytes) and flushes it, then
                // blocks.
                int middle = range != null ? start : file.length / 2;
                out.write(file, start, middle - start);
                out.flush();
                try {
                    // Waits 10 s at most, so the answer still completes if the latch is never
                    // released. Ranged requests pass here too, but once the latch is at zero this
                    // returns at once.
                    rest.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag, then the handler still writes the remaining
                    // bytes.
                    Thread.currentThread().interrupt();
                }
                // Sends from middle to end inclusive, e.g. 2500 to 4999 for a whole answer.
                out.write(file, middle, end - middle + 1);
                out.close();
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/clip.mp4";
    }

    @Test
    public void aSetSourceIsServedWholeAndByRangeFromItsCacheWhichGoesOnceDropped() throws Exception {
        // Byte i holds i*7 truncated to a byte, so different offsets hold different patterns and a
        // misplaced range fails the array comparison.
        byte[] file = new byte[5000];
        for (int i = 0; i < file.length; i++) {
            file[i] = (byte) (i * 7);
        }
        CountDownLatch rest = new CountDownLatch(1);
        final String url = serve(file, rest);
        // The program's start sets up the proxy, its cache and their listeners.
        BrowserController browser = WebWindowControllerImplTest.start();
        IProxyHandler proxy = IProxyHandler.ProxyFactory.getProxyHandler();
        // The synchronous answer must be exactly Boolean.TRUE before any source is set.
        assertEquals(Boolean.TRUE, proxy.sendMessageSync(4, null));
        final ShellFactory cache = (ShellFactory) SourceFragmentFactory.Factory.getShellFactory();

        // Capacity 1: add throws IllegalStateException if a second info arrives before the first
        // is polled.
        final BlockingQueue<SourceInfo> found = new ArrayBlockingQueue<SourceInfo>(1);
        // A one-element array lets the anonymous listener write a flag that the test thread reads
        // later.
        final boolean[] cachingWhenHeard = new boolean[1];
        HashMap<String, Object> set = new HashMap<String, Object>();
        set.put("videoUrl", url);
        // The map named set goes out before the subscribe map, and both carry the same videoUrl.
        proxy.sendMessage(0, set);
        HashMap<String, Object> subscribe = new HashMap<String, Object>();
        subscribe.put("videoUrl", url);
        subscribe.put("sourceInfoListener", new IProxyHandler.SourceInfoListenerWrapper() {
            @Override
            public boolean onSourceInfo(SourceInfo info) {
                // Read inside the callback, at the moment the info is delivered rather than after
                // poll returns.
                cachingWhenHeard[0] = cache.isUrlInUse(url);
                found.add(info);
                return false;
            }

            @Override
            public boolean onSourceError(int error) {
                return false;
            }
        });
        proxy.sendMessage(2, subscribe);
        // Blocks up to 10 s; null means no info arrived, and the next assertion fails.
        SourceInfo info = found.poll(10, TimeUnit.SECONDS);
        assertNotNull(info);
        // The length reported must be the origin's full 5000 bytes, although the origin has sent
        // only half so far.
        assertEquals(file.length, info.length);
        // The proxy URL must begin with the prefix that synchronous message 3 returns.
        assertTrue(info.proxyUrl.startsWith((String) proxy.sendMessageSync(3, null)));
        // A player may fetch the moment it hears of its source; by then the source's cache download
        // runs, so the fetch reads it rather than starting a second download that rewrites the same
        // file under it (a whole answer with no bytes).
        assertTrue(cachingWhenHeard[0]);
        // Settings > Clear data with Cache ticked, while the origin still sends: the folder of the
        // source still set stays, and the player gets every byte.
        for (int i = 0; i < 100 && cache.cacheManager.getTask(url).getCachedLength(null) < file.length / 2; i++) {
            // Polls up to 100 × 50 ms = 5 s until the cache task holds at least 2500 bytes, which
            // is all the origin sends before the latch opens.
            Thread.sleep(50);
        }
        // Same arguments as the later clear, so the two outcomes differ only in whether the source
        // is still set.
        SettingsWindowTest.clearData(browser, "11111");
        // The folder name is a dot followed by IdnCodec.encode of the origin URL, inside the cache
        // directory.
        assertTrue(new File(cache.getCacheDir(), "." + IdnCodec.encode(url)).isDirectory());
        // Releasing the latch lets the origin send the second half, so the whole read below can
        // complete.
        rest.countDown();
        HttpURLConnection whole = (HttpURLConnection) new URL(info.proxyUrl).openConnection();
        // A 10 s read timeout keeps a stalled proxy from hanging the test.
        whole.setReadTimeout(10000);
        // No Range header, so a 200 with all 5000 bytes is expected.
        assertEquals(200, whole.getResponseCode());
        assertArrayEquals(file, whole.getInputStream().readAllBytes());

        HttpURLConnection conn = (HttpURLConnection) new URL(info.proxyUrl).openConnection();
        conn.setReadTimeout(10000);
        // The bounds are inclusive: 100-199 is 100 bytes, matched against copyOfRange(file, 100,
        // 200), whose end is exclusive.
        conn.setRequestProperty("Range", "bytes=100-199");
        assertEquals(206, conn.getResponseCode());
        assertEquals("bytes 100-199/5000", conn.getHeaderField("Content-Range"));
        assertArrayEquals(Arrays.copyOfRange(file, 100, 200), conn.getInputStream().readAllBytes());
        // A player reading a trailing index asks for the last bytes with a suffix range.
        HttpURLConnection tail = (HttpURLConnection) new URL(info.proxyUrl).openConnection();
        tail.setReadTimeout(10000);
        // A suffix range of 100 means 5000 - 100 = 4900 through 4999.
        tail.setRequestProperty("Range", "bytes=-100");
        assertEquals(206, tail.getResponseCode());
        assertEquals("bytes 4900-4999/5000", tail.getHeaderField("Content-Range"));
        assertArrayEquals(Arrays.copyOfRange(file, 4900, 5000), tail.getInputStream().readAllBytes());
        // Once the source is dropped, its cache leaves the pool and the clear removes its folder.
        HashMap<String, Object> drop = new HashMap<String, Object>();
        drop.put("videoUrl", url);
        // Message 1 with the same videoUrl is sent as the drop.
        proxy.sendMessage(1, drop);
        // Up to 5 s, idling the main looper on each pass, until the cache no longer reports the
        // URL in use; only then is the clear run.
        for (int i = 0; i < 100 && cache.isUrlInUse(url); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        SettingsWindowTest.clearData(browser, "11111");
        // exists() is false here, so nothing of any kind remains under that name.
        assertFalse(new File(cache.getCacheDir(), "." + IdnCodec.encode(url)).exists());
    }
}
