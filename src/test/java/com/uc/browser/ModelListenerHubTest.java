/*
 * Checks that a notification pushed into ModelAgent, with ModelListenerHub added as its listener,
 * reaches NotificationCenter observers of the matching browser event only after the main looper
 * runs, and that a notification of another type does not reach them.
 */
package com.uc.browser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.MelvaLor.jnibridge.ModelAgent;
import com.MelvaLor.jnibridge.ModelAgentDef;
import com.uc.framework.NotificationIds;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.notification.NotificationObserver;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelListenerHubTest {
    @Test
    public void aModelNotificationReachesTheObserversOfItsBrowserEvent() {
        final List<Object> seen = new ArrayList<Object>();
        NotificationObserver observer = new NotificationObserver() {
            @Override
            public void notify(NotificationEvent event) {
                seen.add(event.data);
            }
        };
        // The observer is registered for NETWORK_CHANGED only, so it can tell the network
        // notification apart from the setting one.
        NotificationCenter.getInstance().register(observer, NotificationIds.NETWORK_CHANGED);
        try {
            ModelAgent.addListener(ModelListenerHub.getInstance());
            ModelAgent.getInstance().onNotify(ModelAgentDef.NETWORK_TYPE, 1, "wifi");
            ModelAgent.getInstance().onNotify(ModelAgentDef.SETTING_TYPE, 1, "setting");
            // Nothing has arrived yet, so delivery must wait for the main looper rather than
            // happen inside onNotify.
            assertEquals(0, seen.size());
            shadowOf(Looper.getMainLooper()).idle();
            // Only the network payload arrives; the setting notification pushed just before it
            // never reaches this observer.
            assertEquals("[wifi]", seen.toString());
        } finally {
            // NotificationCenter is a shared singleton, so the observer is removed even when an
            // assertion fails, keeping it out of later tests.
            NotificationCenter.getInstance().unregister(observer, NotificationIds.NETWORK_CHANGED);
        }
    }
}
