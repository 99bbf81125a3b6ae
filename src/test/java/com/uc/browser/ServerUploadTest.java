/*
 * Points the configured statistics and log server addresses at a local StandInServer, then checks
 * two uploads. An uncaught exception leaves exactly one crash log, which is sent and then removed
 * at the next start. Statistics are reported after 15 minutes of main-looper time and again when
 * the activity is paused and stopped. Uploads finish off the test thread, so the helpers poll the
 * folder of received bodies up to 200 times at 25 ms. Each test forgets the start state both
 * before and after it runs, so every test begins with a fresh start.
 */
package com.uc.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.MelvaLor.model.StatsModel;
import com.uc.AppConfig;
import com.uc.analytics.wa.WaManager;
import com.uc.base.wa.StatEvent;
import com.uc.browser.webwindow.WebWindowControllerImplTest;
import com.uc.business.ucparam.ConfigManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.zip.GZIPInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.StandInServer;

/** The statistics and the crash logs reach their servers (the stand-in here) as the program sends them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServerUploadTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInServer server;
    private File received;

    @Before
    public void standIn() throws Exception {
        // Clears the state that an earlier start left, so the start in the test that follows
        // starts afresh.
        new WebWindowControllerImplTest().forgetTheStart();
        File served = folder.newFolder("served");
        received = folder.newFolder("received");
        new File(served, "wa").createNewFile();
        new File(served, "log").createNewFile();
        // The port is given as 0, and the addresses below are built from server.url() rather than
        // from a fixed address.
        server = StandInServer.start(served, received, 0);
        // Both parameters must be set before the program starts, because each test starts it
        // afterwards.
        ConfigManager.getInstance().setParam("wa_server_url", server.url() + "/wa");
        ConfigManager.getInstance().setParam("log_server_url", server.url() + "/log");
    }

    @After
    public void stop() throws Exception {
        server.stop();
        new WebWindowControllerImplTest().forgetTheStart();
    }

    /** Waits for the stand-in to have kept this many bodies. */
    private String[] kept(int count) throws Exception {
        // Waits about 5 s at most and then returns whatever is there, so a count that is never
        // reached fails the caller's assertion instead of hanging.
        for (int i = 0; i < 200 && received.list().length < count; i++) {
            Thread.sleep(25);
        }
        return received.list();
    }

    /** Waits for a report that the stand-in kept from the statistics' path to hold the text. */
    private boolean reported(String text) throws Exception {
        for (int i = 0; i < 200; i++) {
            for (File body : received.listFiles()) {
                // Only bodies whose names start with _wa are searched, and each one is read as
                // gzip before the text is looked for.
                if (body.getName().startsWith("_wa")) {
                    try (InputStream in = new GZIPInputStream(new FileInputStream(body))) {
                        // Any one body holding the text is enough, so several events sent in the
                        // same report all pass.
                        if (new String(in.readAllBytes(), "UTF-8").contains(text)) {
                            return true;
                        }
                    }
                }
            }
            Thread.sleep(25);
        }
        // The search is repeated until about 5 s have passed, since the report may still be on its
        // way.
        return false;
    }

    @Test
    public void aCrashIsLoggedOnceAndReachesTheLogServerAtTheNextStart() throws Exception {
        WebWindowControllerImplTest.start();
        // The exception is thrown uncaught on its own thread, so it goes to the handler that the
        // start installed rather than failing the test.
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("crashed");
        });
        crashing.start();
        // join returns only after the dying thread has run its uncaught-exception handling, so the
        // log file is there to be counted.
        crashing.join();
        File logs = CrashLogWriter.getLogDir(RuntimeEnvironment.getApplication());
        assertEquals(1, logs.list().length);
        // The log is sent only at a later start, so the start state is forgotten and the program
        // is started a second time.
        new WebWindowControllerImplTest().forgetTheStart();
        WebWindowControllerImplTest.start();
        // Exactly one body is kept: the single crash log, with the exception's text on its own
        // line.
        assertEquals(1, kept(1).length);
        assertTrue(new String(Files.readAllBytes(new File(received, kept(1)[0]).toPath()), "UTF-8")
                .contains("java.lang.IllegalStateException: crashed\n"));
        // The log file is deleted only after the upload, which may finish later, so its removal is
        // polled for.
        for (int i = 0; i < 200 && logs.list().length > 0; i++) {
            Thread.sleep(25);
        }
        assertEquals(0, logs.list().length);
    }

    @Test
    public void theStatisticsReachTheStatsServerOnTheTimerAndWhenTheUserLeaves() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A connected Wi-Fi network is reported as active before the start, so the statistics have
        // a network when they are sent.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        Activity shown = WebWindowControllerImplTest.start().activity;
        // Advances the looper and real time together until WaManager's core exists and reports
        // ready, so the events below are tracked by a working core.
        for (int i = 0; i < 200 && (WaManager.getInstance().core == null || !WaManager.getInstance().core.ready); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
        WaManager.getInstance().track(new StatEvent().put("ev", "on_timer"));
        StatsModel.addCustomStats("counted_before_the_timer");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
        assertTrue(reported("on_timer"));
        assertTrue(reported("counted_before_the_timer"));

        // The user leaves (Home). The engine has not started, so freeing its memory on the way out
        // is switched off.
        WaManager.getInstance().track(new StatEvent().put("ev", "on_leaving"));
        AppConfig.enableFreeMemory = false;
        // Pause and then stop play out the user leaving, and leaving alone must send the
        // on_leaving event.
        new Instrumentation().callActivityOnPause(shown);
        new Instrumentation().callActivityOnStop(shown);
        assertTrue(reported("on_leaving"));
    }
}
