/*
 * Calls ShellCallDispatcher.dispatch as a page does, with a callback argument first and the page's
 * URL, and checks the results through Robolectric shadows. One test posts two notifications and
 * checks that each one's content intent carries its own openurl extra; the other takes a wake lock
 * and lets it go. Each dispatch is followed by idling the main looper, where the work is posted.
 */
package com.uc.browser.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.os.PowerManager;

import com.uc.browser.shell.ShellCallDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class PageNotificationTest {
    @Test
    public void eachPageNotificationOpensItsOwnUrl() {
        // Entry 1 ("11") is the id the notification is later looked up by, and the last entry is
        // the URL its click opens.
        ShellCallDispatcher.dispatch(null, "addNotification", "page",
                new String[] {"", "11", "Train A", "Leaves at 9", "0", "1", "0", "0", "http://127.0.0.1:9/a"}, "http://127.0.0.1:9/", -1);
        // Differs from the first call in id, texts, entry 5 and URL, so each check below can tell
        // the two notifications apart.
        ShellCallDispatcher.dispatch(null, "addNotification", "page",
                new String[] {"", "12", "Train B", "Leaves at 10", "0", "2", "0", "0", "http://127.0.0.1:9/b"}, "http://127.0.0.1:9/", -1);
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Unwraps the PendingIntent to the Intent it was created with, then reads its openurl
        // extra.
        assertEquals("http://127.0.0.1:9/a",
                shadowOf(shadowOf(notifications).getNotification(11).contentIntent).getSavedIntent().getStringExtra("openurl"));
        assertEquals("http://127.0.0.1:9/b",
                shadowOf(shadowOf(notifications).getNotification(12).contentIntent).getSavedIntent().getStringExtra("openurl"));
    }

    @Test
    public void aPageKeepsTheScreenOnWithTheDefaultLockAndLetsItGo() {
        // Only the callback and the flag: the lock type and the timeout take their defaults.
        ShellCallDispatcher.dispatch(null, "screenWake", "page", new String[] {"", "1"}, "http://127.0.0.1:9/", -1);
        shadowOf(Looper.getMainLooper()).idle();
        // The latest wake lock made in the process; the assertion checks for null before calling
        // isHeld.
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock != null && lock.isHeld());
        // Flag "0" must release the same lock object captured above.
        ShellCallDispatcher.dispatch(null, "screenWake", "page", new String[] {"", "0"}, "http://127.0.0.1:9/", -1);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(lock.isHeld());
    }
}
