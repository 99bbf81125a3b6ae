/*
 * Checks ServiceRegistry as a message dispatcher. Messages for ids registered to a handler arrive
 * only when the main looper runs: immediate ones at the next idle, delayed ones once the clock
 * passes their delay, and removed ones never. Unregistering the handler drops its ids.
 */
package com.uc.framework.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.Message;

import com.uc.framework.core.AbstractHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServiceRegistryTest {
    static final class Recorder extends AbstractHandler {
        final List<String> seen = new ArrayList<String>();

        Recorder() {
            super(null);
        }

        @Override
        public void handleMessage(Message msg) {
            seen.add(msg.what + ":" + msg.obj);
        }
    }

    @Test
    public void postedMessagesArriveOnTheMainThreadAfterTheirDelay() {
        ServiceRegistry dispatcher = new ServiceRegistry();
        Recorder recorder = new Recorder();
        dispatcher.registerMessage(1602, recorder);
        dispatcher.registerMessage(1530, recorder);

        dispatcher.sendMessage(1530, "now");
        // The long argument is taken as a delay of 180000 ms with no payload. The message is
        // therefore recorded later as "1602:null", and only after the clock is advanced.
        dispatcher.sendMessage(1602, 180000L);
        // Nothing is recorded before the looper idles, not even the immediate send.
        assertEquals("[]", recorder.seen.toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[1530:now]", recorder.seen.toString());

        // This message is queued 1000 ms ahead and removed by id before the clock moves. The
        // 180000 ms idle that delivers 1602 therefore must not deliver it.
        dispatcher.sendMessage(1530, 0, 0, "cancelled", 1000L);
        dispatcher.removeMessages(1530);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(180000));
        assertEquals("[1530:now, 1602:null]", recorder.seen.toString());

        // Unregistering by handler removes every id the handler served, 1602 included.
        dispatcher.unregister(recorder);
        assertNull(dispatcher.getHandler(1602));
    }
}
