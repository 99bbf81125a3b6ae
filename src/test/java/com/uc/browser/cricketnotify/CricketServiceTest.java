/*
 * Runs the cricket score notification end to end against a server serving two JSON lists, the
 * scores and the competition teams, under www/3/classes. Stored preferences switch the feature on
 * and name the server; after the browser starts, the test finds the started
 * CricketBackgroundService intent and runs the service through Robolectric. It waits for the
 * notification, then turns the feature off from Messages (message 1502) and checks for the stop
 * action. Finally it turns the server switch off and checks that the entry disappears.
 * forgetTheStart runs both before and after, so state from one start does not reach another test.
 */
package com.uc.browser.cricketnotify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.MelvaLor.Row.R;
import com.uc.browser.BrowserController;
import com.uc.browser.webwindow.BrowserWindow;
import com.uc.browser.webwindow.WebWindowControllerImplTest;
import com.uc.business.ucparam.ConfigManager;
import com.uc.framework.theme.ThemeResources;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;

/** The cricket score card, from the score server's stand-in ("cricket_server"), on and off from Messages. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class CricketServiceTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * One method carries both annotations, so the reset runs on entry and on exit.
     */
    @Before
    @After
    public void forgetTheStart() throws Exception {
        new WebWindowControllerImplTest().forgetTheStart();
    }

    @Test
    public void theScoreCardShowsAndGoesWithItsSwitchInItsOwnProcess() throws Exception {
        File www = folder.newFolder("www");
        StandInServer server = StandInServer.start(www, folder.newFolder("received"), 0);
        new File(www, "3/classes/score/lists").mkdirs();
        new File(www, "3/classes/competition/lists").mkdirs();
        // The score list has one match, m1, of type 0, with team A at 120/3 and team B at 0/0.
        Files.write(new File(www, "3/classes/score/lists/notification").toPath(),
                "{\"data\":[{\"mi\":\"m1\",\"type\":0,\"sca\":\"120/3\",\"scb\":\"0/0\",\"desc\":\"Lions bat\"}]}".getBytes());
        // The team list uses the same match id, m1, with both team names and flag images served by
        // the same server.
        Files.write(new File(www, "3/classes/competition/lists/notification").toPath(), ("{\"data\":[{\"mi\":\"m1\",\"tan\":\"Lions\","
                + "\"tbn\":\"Tigers\",\"taf\":\"" + server.url() + "/a.png\",\"tbf\":\"" + server.url() + "/b.png\",\"url\":\"x\"}]}").getBytes());
        Context app = RuntimeEnvironment.getApplication();
        // The refresh interval that the server gave is no number: the service is started without one.
        app.getSharedPreferences("ucparam", 0).edit().putString("switch_cricketlivescore", "1")
                .putString("switch_cricketlive_refresh", "soon").commit();
        // The cloud parameters are read again at this start, as in a new process.
        ReflectionHelpers.setStaticField(ConfigManager.class, "sInstance", null);
        // The score server url is stored under "cricket_server" in the "flags_counter" preferences
        // before the start reads it.
        app.getSharedPreferences("flags_counter", 0).edit().putString("cricket_server", server.url()).commit();
        BrowserController browser = WebWindowControllerImplTest.start();
        // One second of looper time passes before the started services are inspected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Skips other services the start launched until the cricket one. If none is found,
        // getNextStartedService returns null and the loop throws.
        while (!started.getComponent().getClassName().equals(CricketBackgroundService.class.getName())) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertFalse(started.hasExtra("high_interval"));
        // The service is created from the captured intent and given a start command with flags 0
        // and start id 1.
        ServiceController<CricketBackgroundService> service =
                Robolectric.buildService(CricketBackgroundService.class, started).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Waits up to 50 rounds, each advancing the looper 500 ms and sleeping 100 ms. The
        // notification is looked up by the id R.layout.cricket_notification_layout.
        for (int i = 0; i < 50 && shadowOf(notifications).getNotification(R.layout.cricket_notification_layout) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
        }
        // The team name comes from the team list and the score from the score list, joined under
        // match id m1.
        assertEquals("Lions", service.get().matchInfo.teamA);
        assertEquals("120/3", service.get().matchInfo.teamAScore);
        assertNotNull(shadowOf(notifications).getNotification(R.layout.cricket_notification_layout));
        // A refresh interval that is no number changes nothing: the service keeps its own.
        ConfigManager.getInstance().setParam("switch_cricketlive_refresh", "later");

        // Messages: the cricket switch off takes the card away and stops the service.
        browser.mDispatcher.sendMessage(1502);
        // The Messages entry is found by the text of string "msg_setting_app_3" and tapped to turn
        // the switch off.
        shadowOf(Looper.getMainLooper()).idle();
        WebWindowControllerImplTest.tappable(WebWindowControllerImplTest.findByText(browser.activity.getWindow().getDecorView(),
                ThemeResources.getString("msg_setting_app_3"))).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The notification with that id is gone once the switch is off.
        assertNull(shadowOf(notifications).getNotification(R.layout.cricket_notification_layout));
        // Closed again, as the next start in this process finds the same window stack.
        while (!(browser.mWindowMgr.getCurrentWindow() instanceof BrowserWindow)) {
            // popWindow(false) is repeated until a BrowserWindow is on top again.
            browser.mWindowMgr.popWindow(false);
        }
        // Switching off starts the service again with the action "cricket.intent.action.stop".
        assertEquals("cricket.intent.action.stop", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getAction());
        // Stopping ends the service's own process, not the browser's.
        assertNotEquals(app.getApplicationInfo().processName,
                app.getPackageManager().getServiceInfo(new ComponentName(app, CricketBackgroundService.class), 0).processName);

        // The server switches the scores off: Messages no longer offers them.
        ConfigManager.getInstance().setParam("switch_cricketlivescore", "0");
        // With "switch_cricketlivescore" at "0", the same Messages screen is opened again.
        browser.mDispatcher.sendMessage(1502);
        shadowOf(Looper.getMainLooper()).idle();
        // The entry's text is no longer found in the view tree.
        assertNull(WebWindowControllerImplTest.findByText(browser.activity.getWindow().getDecorView(), ThemeResources.getString("msg_setting_app_3")));
        while (!(browser.mWindowMgr.getCurrentWindow() instanceof BrowserWindow)) {
            browser.mWindowMgr.popWindow(false);
        }
        server.stop();
    }
}
