/*
 * Checks the emulated player's two callbacks: each test gets a fresh player whose prepare and
 * completion listeners append a word to a shared list, starts playback, and reads the list after
 * draining the main looper.
 */
package com.MelvaLor.media;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Emulated playback tells prepared when it starts and completion when it reaches the end. */
@RunWith(RobolectricTestRunner.class)
public class EmulatedPlayerTest {
    private final List events = new ArrayList();
    private UnknownPlayer player;

    @Before
    public void setSourceWithListeners() {
        player = new UnknownPlayer(RuntimeEnvironment.getApplication());
        player.setOnPrepareListener(new PrepareListener() {
            @Override
            public void onPrepared(IMediaPlayerUC mp) {
                events.add("prepared");
            }
        });
        player.setOnCompletionListener(new CompletionListener() {
            @Override
            public void onCompletion(IMediaPlayerUC mp) {
                events.add("completed");
            }
        });
        // A source is set before every test; both tests rely on starting after it to tell
        // prepared.
        player.setSource(Uri.parse("http://127.0.0.1/video.mp4"), null);
    }

    @Test
    public void startingAfterASourceIsSetTellsPreparedNotCompleted() {
        player.startPlayback();
        // Runs whatever was posted to the main looper, so a listener called through it has fired
        // before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[prepared]", events.toString());
    }

    @Test
    public void reachingTheEndTellsCompletedOnce() {
        // With the duration at 600, the first update reaches 300 and the second 600; the third
        // stays at 600, yet completion is told just once.
        player.duration = 600;
        player.startPlayback();
        shadowOf(Looper.getMainLooper()).idle();
        // Drops the "prepared" entry so only what the updates cause is checked.
        events.clear();
        assertEquals(300, player.updateBufferPosition());
        assertEquals(600, player.updateBufferPosition());
        assertEquals(600, player.updateBufferPosition());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[completed]", events.toString());
    }
}
