/*
 * Follows a push from broadcast to page. A broadcast carrying JSON reaches UcwebPushManager, which
 * stores the message in BcMsgModel and posts a status-bar notification. The notification's saved
 * content intent, handed to the running activity, opens the BcMessageDialog, and its Send text
 * loads the message's address. A second test calls onReceive directly to show that a push is
 * dropped while FLAG_DISABLE_PUSH_MSG is set or when its data is not JSON. Both tests reset the
 * browser's start before and after, and each clears the stored messages it leaves.
 */
package com.uc.browser.core.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.MelvaLor.model.BcMsgModel;
import com.MelvaLor.model.SettingFlags;
import com.uc.base.push.UcwebPushManager;
import com.uc.browser.BrowserController;
import com.uc.browser.webwindow.BrowserWindow;
import com.uc.browser.webwindow.WebWindowControllerImplTest;
import com.uc.framework.theme.ThemeResources;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class PushedMessageTest {
    /**
     * A message with id 7001. The first test swaps the id for 7002 to send a second message, after
     * which two are stored.
     */
    private static final String PUSH = "{\"msgId\":\"7001\",\"title\":\"Hello\",\"text\":\"A pushed message\",\"url\":\"http://127.0.0.1:9/m\"}";

    @Before
    @After
    public void forgetTheStart() throws Exception {
        new WebWindowControllerImplTest().forgetTheStart();
    }

    @Test
    public void eachPushedMessageShowsInTheStatusBarAndSendInMessagesOpensItsAddress() throws Exception {
        // Cleared first so the wait loop below waits for this start's registration rather than
        // seeing the flag still true from an earlier start.
        UcwebPushManager.getInstance().mReceiverRegistered = false;
        BrowserController browser = WebWindowControllerImplTest.start();
        // The push receiver is registered at the start's second stage, ten seconds in.
        for (int i = 0; i < 50 && !UcwebPushManager.getInstance().mReceiverRegistered; i++) {
            // Up to 50 rounds of one simulated second each, 50 s of looper time in all, well past
            // the ten seconds. The short real sleep gives other threads time between rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(UcwebPushManager.ACTION_PUSH).putExtra("data", PUSH));
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Index 0 is taken as the notification for this push; the list is not filtered by id.
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertTrue(shadowOf(shown).getContentTitle().toString().contains("Hello"));
        assertEquals("A pushed message", shadowOf(shown).getContentText());
        // Dismissed, the notification comes back with the next push.
        notifications.cancelAll();
        // A new id, 7002, so the manager keeps it as a further message, and the count below
        // reaches 2.
        app.sendBroadcast(new Intent(UcwebPushManager.ACTION_PUSH).putExtra("data", PUSH.replace("7001", "7002")));
        shadowOf(Looper.getMainLooper()).idle();
        // The notification reposted for 7002 is the one whose content intent is replayed below.
        shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(2, BcMsgModel.getMsgCount());

        // Tapping it brings the browser back with the message window open, which takes the first
        // message; Send opens its address.
        ReflectionHelpers.callInstanceMethod(Activity.class, browser.activity, "onNewIntent",
                ReflectionHelpers.ClassParameter.from(Intent.class, shadowOf(shown.contentIntent).getSavedIntent()));
        // onNewIntent is called by reflection with the notification's saved intent, as the system
        // delivers it to a running activity; idling lets the window it opens appear.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(browser.mWindowMgr.getCurrentWindow() instanceof BcMessageDialog);
        // Opening the window takes one of the two stored messages, so the count goes from 2 to 1.
        assertEquals(1, BcMsgModel.getMsgCount());
        // The text from ThemeResources id 678, Send per the comment above, is found in the message
        // window and clicked through the view that takes clicks for it.
        WebWindowControllerImplTest.tappable(WebWindowControllerImplTest.findByText(browser.mWindowMgr.getCurrentWindow(),
                ThemeResources.getString(678))).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://127.0.0.1:9/m", ((BrowserWindow) browser.mWindowMgr.getCurrentWindow()).url);
        // Empties the stored messages so counts in later tests start from zero.
        BcMsgModel.clearBcMsg();
        // Closed again, as the next start in this process finds the same window stack.
        while (!(browser.mWindowMgr.getCurrentWindow() instanceof BrowserWindow)) {
            // The loop stops as soon as a BrowserWindow is on top, so it pops nothing if one
            // already is.
            browser.mWindowMgr.popWindow(false);
        }
    }

    @Test
    public void aPushWhileTheUserSwitchedMessagesOffOrThatIsNoMessageIsNotKept() {
        Context app = RuntimeEnvironment.getApplication();
        // The flags are initialised here because this test calls onReceive directly and never
        // starts the browser.
        SettingFlags.init(app);
        SettingFlags.setFlag(SettingFlags.FLAG_DISABLE_PUSH_MSG, true);
        // onReceive runs on this thread with no looper idle, so the message is stored, or not,
        // before the next line reads the count.
        UcwebPushManager.getInstance().onReceive(app, new Intent(UcwebPushManager.ACTION_PUSH).putExtra("data", PUSH));
        assertEquals(0, BcMsgModel.getMsgCount());
        SettingFlags.setFlag(SettingFlags.FLAG_DISABLE_PUSH_MSG, false);
        // The flag is cleared again; now the data itself is not JSON, and nothing is stored
        // either.
        UcwebPushManager.getInstance().onReceive(app, new Intent(UcwebPushManager.ACTION_PUSH).putExtra("data", "this is not json"));
        assertEquals(0, BcMsgModel.getMsgCount());
        // The same well-formed push with the flag off is kept. This shows the two earlier pushes
        // were refused for their own reasons.
        UcwebPushManager.getInstance().onReceive(app, new Intent(UcwebPushManager.ACTION_PUSH).putExtra("data", PUSH));
        assertEquals("Hello", BcMsgModel.getNextMessageTitle());
        // Leaves no stored message behind for other tests.
        BcMsgModel.clearBcMsg();
    }
}
