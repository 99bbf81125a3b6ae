/*
 * Drives one push through GCMIntentService.onMessage with the manager set up for user 100, push
 * and its preference flag on, and incognito off. It checks that the notification under id 1192227
 * opens the push's page, and that a second delivery of the same push id shows nothing.
 */
package com.MelvaLor.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FacebookPushManagerTest {
    @Test
    public void aPushForTheSignedInUserIsShownOnceAndOpensItsPage() {
        Application app = RuntimeEnvironment.getApplication();
        FacebookPushManager manager = FacebookPushManager.getInstance();
        manager.setUserId("100");
        manager.setPushEnabled(true);
        manager.setIncognito(false);
        manager.setPrefFlag("fb_noti_on", true);
        // The nanoTime suffix makes the push id new on every run, so only the second delivery
        // below repeats an id.
        String id = "n" + System.nanoTime();
        Intent push = new Intent().putExtra("notification", "{\"target_uid\":\"100\",\"type\":\"msg\",\"message\":\"Hi\","
                + "\"href\":\"https://www.facebook.com/messages/7\",\"PushNotifID\":\"" + id + "\"}");
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        new GCMIntentService().onMessage(app, push);
        Notification shown = shadowOf(notifications).getNotification(1192227);
        // The intent saved in the notification carries the href with its www host turned into the
        // m host.
        assertEquals("https://m.facebook.com/messages/7",
                shadowOf(shown.contentIntent).getSavedIntent().getStringExtra("url"));

        // Cancelling first means a null result below can only come from the repeated id being
        // skipped, not from the notification already shown.
        notifications.cancelAll();
        new GCMIntentService().onMessage(app, push);
        assertNull(shadowOf(notifications).getNotification(1192227));
    }
}
