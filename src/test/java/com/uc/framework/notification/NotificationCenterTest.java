/*
 * Checks NotificationCenter's routing on a fresh instance. An observer registered for an id gets
 * that id's events until it is unregistered, an observer registered without an id gets every
 * event, and an observer for another id gets none. Each Recorder keeps event data in arrival
 * order.
 */
package com.uc.framework.notification;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import android.app.Application;

import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationCenterTest {
    static final class Recorder implements NotificationObserver {
        final List<Object> seen = new ArrayList<Object>();

        @Override
        public void notify(NotificationEvent event) {
            seen.add(event.data);
        }
    }

    @Test
    public void anEventReachesTheObserversOfItsIdAndOfAll() {
        NotificationCenter center = new NotificationCenter();
        Recorder screen = new Recorder();
        Recorder other = new Recorder();
        Recorder all = new Recorder();
        center.register(screen, 5);
        // The observer is registered twice for id 5, yet "locked" is expected only once, so a
        // duplicate registration must not double delivery.
        center.register(screen, 5);
        center.register(other, 6);
        center.register(all);

        center.post(new NotificationEvent(5, "locked"));
        // A single unregister is enough to stop delivery to this observer despite the double
        // registration.
        center.unregister(screen, 5);
        center.post(new NotificationEvent(5, "unlocked"));

        assertEquals("[locked]", screen.seen.toString());
        assertEquals("[]", other.seen.toString());
        assertEquals("[locked, unlocked]", all.seen.toString());
    }
}
