/*
 * Drives the remote download service over its Messenger interface. bind creates the service
 * through Robolectric and wraps its binder, and send attaches a reply handler on the main looper,
 * drains it, and returns the last reply. Tests add, list, delete, start and query tasks by message
 * code and read the results from the reply bundles. One test starts a local HTTP server so a
 * started task has a real file to fetch. ServiceDelegate is released before and after each test so
 * no task carries over.
 */
package com.uc.browser.core.download.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.uc.browser.core.download.DownloadTask;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

// The native shell library loads into one sandbox only: the one of the start test.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class RemoteDownloadServiceTest {
    /**
     * Filled by the reply handler that send attaches. Cleared at the start of every send, so it
     * only ever holds replies to the current request.
     */
    private final ArrayList<Message> replies = new ArrayList<Message>();
    private Messenger service;
    /**
     * Only the download test creates a server. release stops it with no delay.
     */
    private HttpServer server;

    @Before
    public void bind() throws Exception {
        // Releasing the ServiceDelegate singleton first starts each test with an empty task list,
        // whatever the previous test left.
        ServiceDelegate.getInstance().release();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RemoteDownloadService.class)
                .setAction(RemoteDownloadService.class.getName());
        // The binder returned by onBind is wrapped in a Messenger, so requests pass through the
        // service's own handler just as they would from a client.
        service = new Messenger(Robolectric.buildService(RemoteDownloadService.class, intent).create().get().onBind(intent));
        // Every test runs after message 1006 has been handled.
        send(Message.obtain(null, 1006));
    }

    @After
    public void release() {
        if (server != null) {
            server.stop(0);
        }
        ServiceDelegate.getInstance().release();
    }

    private Message send(Message msg) throws Exception {
        msg.replyTo = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message reply) {
                // The Looper recycles a Message once handleMessage returns, so a copy is stored
                // instead of the original.
                Message copy = Message.obtain(reply);
                replies.add(copy);
            }
        });
        replies.clear();
        service.send(msg);
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when the service posted no reply. The deleted-task test relies on this.
        return replies.isEmpty() ? null : replies.get(replies.size() - 1);
    }

    private Message addTask(String uri, File dir) throws Exception {
        Bundle task = new Bundle();
        task.putString("download_taskname", "file.bin");
        task.putString("download_taskpath", dir.getPath());
        task.putString("download_taskuri", uri);
        // arg1 7 is echoed back as the reply's arg1. The first test checks for it.
        Message add = Message.obtain(null, 1001, 7, 0);
        add.setData(task);
        return send(add);
    }

    @Test
    public void aTaskAddedIsStoredListedAndReportedWaiting() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        // A loopback address on port 1. This test only adds and lists the task; it never starts
        // it.
        Message added = addTask("http://127.0.0.1:1/file.bin", dir);
        assertEquals(1012, added.what);
        assertEquals(7, added.arg1);
        int id = added.getData().getInt("download_taskid");
        assertTrue(id > 0);
        assertEquals(DownloadTask.STATE_WAITING, added.getData().getInt("download_state"));
        Message listed = send(Message.obtain(null, 1010));
        assertEquals(1011, listed.what);
        // The list reply (1011) holds exactly the one id just added.
        assertArrayEquals(new int[] {id}, listed.getData().getIntArray("download_taskid_array"));
    }

    @Test
    public void theInfoOfATaskDeletedMeanwhileIsNotAnsweredAndTheServiceGoesOn() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        int id = addTask("http://127.0.0.1:1/file.bin", dir).getData().getInt("download_taskid");
        send(Message.obtain(null, 1005, id, 0));
        // The info request 1008 for an id deleted by 1005 gets no reply at all. The list request
        // that follows shows the service still answers.
        assertNull(send(Message.obtain(null, 1008, id, 0)));
        assertEquals(0, send(Message.obtain(null, 1010)).getData().getIntArray("download_taskid_array").length);
    }

    @Test
    public void aStartedTaskFetchesItsFileAndReportsSuccess() throws Exception {
        final byte[] body = "downloaded bytes".getBytes("UTF-8");
        // Port 0 lets the system choose a free port, which is read back through
        // getAddress().getPort() to build the task URI.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "dl");
        int id = addTask("http://127.0.0.1:" + server.getAddress().getPort() + "/file.bin", dir)
                .getData().getInt("download_taskid");
        // 1003 starts the task. The transfer runs off the main looper, so its state is polled
        // below.
        send(Message.obtain(null, 1003, id, 0));
        int state = 0;
        // Polls at most 100 times, 50 ms apart, which is about 5 seconds. Each poll sends 1008 and
        // reads download_state from the reply, stopping at the first success.
        for (int i = 0; i < 100 && state != DownloadTask.STATE_SUCCESS; i++) {
            Thread.sleep(50);
            state = send(Message.obtain(null, 1008, id, 0)).getData().getInt("download_state");
        }
        assertEquals(DownloadTask.STATE_SUCCESS, state);
        // The file is written as download_taskname inside download_taskpath.
        assertArrayEquals(body, Files.readAllBytes(new File(dir, "file.bin").toPath()));
    }

    @Test
    public void aFinishedFileHandedInIsStoredAsSucceeded() throws Exception {
        Bundle task = new Bundle();
        task.putString("download_taskname", "done.bin");
        task.putString("download_taskpath", RuntimeEnvironment.getApplication().getFilesDir().getPath());
        // 1029 carries a name and a path but no URI. The reply uses the same add code, 1012, with
        // the state already set to success.
        Message add = Message.obtain(null, 1029);
        add.setData(task);
        Message added = send(add);
        assertEquals(1012, added.what);
        assertEquals(DownloadTask.STATE_SUCCESS, added.getData().getInt("download_state"));
    }
}
